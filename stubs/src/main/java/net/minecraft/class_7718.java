// Stand-in for Minecraft's RotationPropertyHelper (net.minecraft.util.math.RotationPropertyHelper), not the real game.
package net.minecraft;

/** Converts a yaw into one of the 16 standing-sign/banner rotations. */
public final class class_7718 {
    public static int method_45479(float yaw) { return (int) Math.floor(yaw * 16.0F / 360.0F + 0.5) & 15; }
}
