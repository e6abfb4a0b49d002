// Stand-in for Minecraft's Heightmap (net.minecraft.world.Heightmap), not the real game.
package net.minecraft;

public class class_2902 {
    /** Heightmap.Type; MOTION_BLOCKING_NO_LEAVES counts blocks that stop movement, and fluids. */
    public enum class_2903 { field_13203 }
}
