// Stand-in for Minecraft's Nameable (net.minecraft.util.Nameable), not the real game.
package net.minecraft;

/** Something with a name and maybe a custom name. */
public interface class_1275 {
    class_2561 method_5477();

    default class_2561 method_5797() { return null; }

    default boolean hasCustomName() { return method_5797() != null; }
}
