// Stand-in for Minecraft's DustParticleEffect (net.minecraft.particle.DustParticleEffect), not the real game.
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f color, float scale) implements class_2394 {
    @Override public String particleId() { return "minecraft:dust"; }
}
