// Stand-in for Minecraft's BannerBlock (net.minecraft.block.BannerBlock), not the real game.
package net.minecraft;

/** A standing banner of one colour, turned by its rotation (16 steps). */
public class class_2215 extends class_2248 {
    public static final class_2758 field_9924 = class_2758.of("rotation", 0, 15);

    public class_2215(String color) { super(color + "_banner", 0, field_9924); }

    @Override public class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return new class_2573(pos, state); }
}
