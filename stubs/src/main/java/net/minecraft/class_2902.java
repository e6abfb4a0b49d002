// Stand-in for Minecraft's Heightmap (net.minecraft.world.Heightmap), not the real game.
package net.minecraft;

public class class_2902 {
    /** Heightmap.Type: which blocks count as the top of a column. */
    public enum class_2903 {
        /** MOTION_BLOCKING_NO_LEAVES: blocks that stop movement, and fluids. */
        field_13203
    }
}
