// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer), not the real game.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;

/** The server in one process, as in singleplayer. */
public class MinecraftServer {
    private final Path saveDir;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final Map<class_3222, class_3244> connections = new HashMap<>();
    /**
     * Tasks always wait here for the next tick, unlike the game, where execute on the server
     * thread runs a task at once.
     */
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_2170 commandManager;
    private int ticks;
    /** Ticks asked for by `tick step`, run by whoever drives the game loop. */
    public int stepping;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
        // This stub makes only these two worlds, unlike the game, which also loads the End.
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD));
        worlds.put(class_1937.NETHER, new class_3218(this, class_1937.NETHER));
        commandManager = new class_2170();
    }

    /** The saved worlds come back (time and entities), then SERVER_STARTED fires. */
    public void start() {
        for (class_3218 world : worlds.values()) {
            Path file = worldFile(world);
            if (!Files.exists(file)) continue;
            try {
                class_2487 saved = class_2522.method_10718(Files.readString(file));
                world.time = saved.method_10537("Time");
                for (class_2520 entity : saved.getList("Entities")) {
                    class_1297 loaded = class_1299.method_17842((class_2487) entity, world, e -> e);
                    if (loaded != null) world.method_8649(loaded);
                }
            } catch (IOException | CommandSyntaxException e) {
                throw new IllegalStateException("Unreadable world save " + file, e);
            }
        }
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3218 world : worlds.values()) world.tick();
        // START_SERVER_TICK never fires here, unlike Fabric API, which fires it before the tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** SERVER_STOPPING fires, then each world is saved with its time and the entities that save. */
    public void stop() {
        // SERVER_STOPPED never fires after the saves here, unlike Fabric API.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3218 world : worlds.values()) {
            class_2487 save = new class_2487();
            save.method_10544("Time", world.method_8510());
            class_2499 entities = new class_2499();
            for (class_1297 entity : world.allEntities()) {
                class_2487 nbt = new class_2487();
                // Players are saved nowhere here, unlike the game, which writes them to its
                // playerdata folder.
                if (!(entity instanceof class_1657) && entity.method_5662(nbt)) entities.add(nbt);
            }
            save.method_10566("Entities", entities);
            try {
                Files.createDirectories(worldFile(world).getParent());
                Files.writeString(worldFile(world), save.toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Each world saves as one SNBT text file here, unlike the game's region files and level.dat.
     */
    private Path worldFile(class_3218 world) {
        return saveDir.resolve("dimensions").resolve(world.method_27983().method_29177().method_12832() + ".snbt");
    }

    /** Runs at the start of the next tick, on the server's thread. */
    public void execute(Runnable task) { tasks.add(task); }

    public class_2170 getCommandManager() { return commandManager; }

    public class_3218 getOverworld() { return worlds.get(class_1937.OVERWORLD); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3324 method_3760() { return playerManager; }

    public int method_3780() { return ticks; }

    public Path method_27050(class_5218 path) { return saveDir.resolve(path.getRelativePath()).normalize(); }

    /** A player with the name's offline UUID joins at the overworld spawn (above 0, 0). */
    public class_3222 join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3218 world = getOverworld();
        class_3222 player = new class_3222(this, world, new GameProfile(uuid, name));
        class_2338 spawn = world.method_8598(class_2902.class_2903.field_13203, new class_2338(0, 0, 0));
        player.method_5808(0.5, spawn.method_10264(), 0.5, 0.0F, 0.0F);
        playerManager.method_14571().add(player);
        world.method_8649(player);
        class_3244 handler = new class_3244(player);
        connections.put(player, handler);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), this);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connections.remove(player), this);
        playerManager.method_14571().remove(player);
        player.method_37908().removeEntity(player);
    }

    /** Runs a line as the player (the host is op level 4, as in singleplayer). */
    public int runCommand(class_3222 player, String line) { return commandManager.execute(player.getCommandSource(), line); }
}
