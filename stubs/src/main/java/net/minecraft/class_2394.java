// Stand-in for Minecraft's ParticleEffect (net.minecraft.particle.ParticleEffect), not the real game.
package net.minecraft;

/** A particle to spawn; the stand-in knows it by its particle type id. */
public interface class_2394 {
    /** The particle type id, e.g. "minecraft:end_rod". */
    String particleId();
}
