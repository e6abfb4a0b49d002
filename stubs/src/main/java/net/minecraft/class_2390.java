// Stand-in for Minecraft's DustParticleEffect (net.minecraft.particle.DustParticleEffect), not the real game.
package net.minecraft;

import org.joml.Vector3f;

/** A coloured dust particle: RGB in 0..1 and a size. */
public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Vector3f getColor() { return color; }

    public float getScale() { return scale; }

    @Override public String particleId() { return "minecraft:dust"; }
}
