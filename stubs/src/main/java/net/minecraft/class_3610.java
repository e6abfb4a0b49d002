// Stand-in for Minecraft's FluidState (net.minecraft.fluid.FluidState), not the real game.
package net.minecraft;

public enum class_3610 {
    EMPTY, WATER;

    public boolean method_15769() { return this == EMPTY; }
}
