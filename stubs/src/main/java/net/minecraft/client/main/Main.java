// Stand-in for Minecraft's client main (net.minecraft.client.main.Main), not the real game: it does
// the game's and Fabric Loader's part in starting a mod, runs an integrated server with one player,
// and reads the player's commands from the console.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Main {
    /** Where the village bell stands, some way east of spawn. */
    public static final int BELL_X = 40, BELL_Z = 8;

    public static MinecraftServer server;
    public static class_3222 player;

    /** As Fabric starts a game: read every fabric.mod.json, run the main entrypoints, then the client ones. */
    public static void boot(Path runDir) {
        FabricLoader.setRunDirectory(runDir);
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** The integrated server opens runDir/saves/world and the player joins it with a connected client. */
    public static class_3222 openWorld(String playerName) {
        server = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("saves").resolve("world"));
        class_3218 overworld = server.getOverworld();
        overworld.method_8652(overworld.method_8598(class_2902.class_2903.field_13203, new class_2338(BELL_X, 0, BELL_Z)),
                class_2246.field_16332.method_9564(), 3);
        server.start();
        player = server.join(playerName);
        class_310.method_1551().joinWorld(player);
        return player;
    }

    /** One game tick: the server's, then the client's. */
    public static void tick() {
        server.tick();
        class_310.method_1551().tick();
    }

    /** The player leaves, then the server stops (its stopping event saves what the mods keep). */
    public static void closeWorld() {
        class_310.method_1551().disconnect();
        server.leave(player);
        server.stop();
        server = null;
        player = null;
    }

    /** Arguments: the run directory (default "run"). Each console line is a command the player types. */
    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath());
        openWorld("Player");
        System.out.println("Stand-in game (not Minecraft): " + player.method_7334().getName() + " is in the world. Type commands; end of input quits.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            server.runCommand(player, line.strip());
            for (int i = 0; i < 20; i++) tick();
            for (; server.stepping > 0; server.stepping--) tick();
            print(player);
        }
        closeWorld();
        System.out.println("The player left; the server stopped.");
    }

    private static int chatShown, barShown;

    private static void print(class_1657 p) {
        chatShown = print("[chat] ", p.chat, chatShown);
        barShown = print("[action bar] ", p.actionBar, barShown);
        class_310 client = class_310.method_1551();
        if (client.field_1755 != null) {
            class_332 frame = client.render();
            System.out.println("[screen " + client.field_1755.getClass().getSimpleName() + "]");
            for (class_332.Text t : frame.texts) System.out.println("  " + t.text());
        }
    }

    private static int print(String mark, List<class_2561> lines, int from) {
        for (int i = from; i < lines.size(); i++) System.out.println(mark + lines.get(i).getString());
        return lines.size();
    }
}
