// Stand-in for Minecraft's ParticleEffect (net.minecraft.particle.ParticleEffect), not the real game.
package net.minecraft;

public interface class_2394 {
    /** The particle type id, e.g. "minecraft:end_rod". */
    String particleId();
}
