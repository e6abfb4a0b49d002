// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting), not the real game.
package net.minecraft;

public enum class_124 {
    field_1079(0xAA0000),
    field_1065(0xFFAA00),
    field_1080(0xAAAAAA),
    field_1060(0x55FF55),
    field_1075(0x55FFFF),
    field_1061(0xFF5555),
    field_1054(0xFFFF55);

    private final int color;

    class_124(int color) { this.color = color; }

    public int getColorValue() { return color; }
}
