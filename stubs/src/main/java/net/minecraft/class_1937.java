// Stand-in for Minecraft's World (net.minecraft.world.World), not the real game.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/** A flat world (grass at GROUND_Y over stone, air above) keeping placed blocks, entities and time. */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> OVERWORLD = key("overworld"), NETHER = key("the_nether");
    private static final int GROUND_Y = 64;

    private final class_5321<class_1937> key;
    private final boolean client, nether;
    private final class_6880<Object> biome;
    private final class_5455 registries = class_5455.of(class_8111.REGISTRY);
    private final Map<class_2338, class_2680> placed = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private int highestPlaced = Integer.MIN_VALUE;
    protected final List<class_1297> entities = new ArrayList<>();
    public long time;
    public final List<String> soundsPlayed = new ArrayList<>();

    public class_1937(class_5321<class_1937> key, boolean client) {
        this.key = key;
        this.client = client;
        this.nether = key.equals(NETHER);
        class_2960 biomeId = class_2960.method_60656(nether ? "nether_wastes" : "plains");
        this.biome = new class_6880.class_6883<>(new class_5321<>(class_2960.method_60656("worldgen/biome"), biomeId), biomeId);
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(path));
    }

    public class_5321<class_1937> method_27983() { return key; }

    @Override public boolean method_8608() { return client; }

    /**
     * Always null here; a server world in the game returns its server.
     */
    @Override public MinecraftServer method_8503() { return null; }

    @Override public class_5455 method_30349() { return registries; }

    /**
     * Every position gets the dimension's one biome; the game looks the biome up by position.
     */
    @Override public class_6880<Object> method_23753(class_2338 pos) { return biome; }

    public long method_8510() { return time; }

    // Nothing sets the time of day here, so the day runs with the world's age.
    public long method_8532() { return time; }

    private int getBottomY() { return nether ? 0 : -64; }

    private int getTopY() { return nether ? 256 : 320; }

    public boolean method_8477(class_2338 pos) { return pos.method_10264() >= getBottomY() && pos.method_10264() < getTopY(); }

    @Override public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        class_2248 natural = y > GROUND_Y || y < getBottomY() ? class_2246.field_10124
                : y == GROUND_Y && !nether ? class_2246.field_10219 : class_2246.field_10340;
        return placed.getOrDefault(pos, natural.method_9564());
    }

    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).getFluidState(); }

    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Places a state; another kind of block drops the old block entity and brings its own. */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (!method_8477(pos) || old.equals(state)) return false;
        placed.put(pos, state);
        highestPlaced = Math.max(highestPlaced, pos.method_10264());
        class_2586 entity = blockEntities.remove(pos);
        if (old.getBlock() != state.getBlock()) entity = state.getBlock().createBlockEntity(pos, state);
        if (entity != null) {
            entity.setCachedState(state);
            blockEntities.put(pos, entity);
        }
        onBlockChanged(pos, old, state);
        return true;
    }

    protected void onBlockChanged(class_2338 pos, class_2680 old, class_2680 state) {}

    // Clients get no block updates in the stand-in.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    /** Just above the highest block that stops movement or holds a fluid. */
    @Override public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        // The heightmap argument is ignored; every kind uses the motion-blocking rule, which stops
        // at a block that blocks movement or at any fluid.
        int x = pos.method_10263(), z = pos.method_10260(), y = Math.min(getTopY() - 1, Math.max(GROUND_Y, highestPlaced));
        for (; y >= getBottomY(); y--) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            if (state.blocksMovement() || !state.getFluidState().method_15769()) break;
        }
        return new class_2338(x, Math.max(y + 1, getBottomY()), z);
    }

    @Override public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || findByUuid(entity.method_5667()) != null) return false;
        return entities.add(entity);
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public List<class_1297> allEntities() { return method_8390(class_1297.class, null, e -> true); }

    protected class_1297 findByUuid(UUID uuid) {
        for (class_1297 e : allEntities()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : allEntities()) if (e.method_5628() == id) return e;
        return null;
    }

    @Override public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481() && type.isInstance(e) && (box == null || e.method_5829().intersects(box))
                    && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    @Override public List<? extends class_1657> method_18456() { return method_8390(class_1657.class, null, e -> true); }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        // Only the sound id is recorded; position, category, volume, pitch and the excepted player
        // are ignored, where the game sends the sound to nearby players.
        soundsPlayed.add(sound.getId().toString());
    }
}
