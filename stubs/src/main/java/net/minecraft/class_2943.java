// Stand-in for Minecraft's TrackedDataHandlerRegistry (net.minecraft.entity.data.TrackedDataHandlerRegistry), not the real game.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<String> field_13326 = new class_2941<>() {};
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
}
