// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld), not the real game.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_4153 pointsOfInterest = new class_4153();
    private final Set<Long> forcedChunks = new HashSet<>();
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }

    public void tick() {
        time++;
        for (class_1297 e : List.copyOf(entities)) if (!e.method_31481() && e.method_37908() == this) e.method_5773();
        entities.removeIf(class_1297::method_31481);
    }

    public class_1297 method_14190(UUID uuid) { return findByUuid(uuid); }

    /** Records the particle type's id once per call (nothing is drawn). */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        particles.add(particle.particleId());
        // Returns count, unlike Minecraft, which returns how many players the particles were sent
        // to.
        return count;
    }

    public boolean method_17988(int x, int z, boolean forced) {
        return forced ? forcedChunks.add(chunk(x, z)) : forcedChunks.remove(chunk(x, z));
    }

    public boolean isChunkForced(int x, int z) { return forcedChunks.contains(chunk(x, z)); }

    private static long chunk(int x, int z) { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }

    public class_4153 method_19494() { return pointsOfInterest; }

    /** A block that is a point of interest (a bell) registers it; replacing it removes it. */
    @Override protected void onBlockChanged(class_2338 pos, class_2680 old, class_2680 state) {
        class_7477.typeOf(old).ifPresent(t -> pointsOfInterest.remove(pos));
        class_7477.typeOf(state).ifPresent(t -> pointsOfInterest.add(pos, t));
    }
}
