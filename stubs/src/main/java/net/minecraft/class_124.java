// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting), not the real game.
package net.minecraft;

/** The chat colours the mod uses, with their vanilla RGB values. */
public enum class_124 {
    field_1079("dark_red", 0xAA0000),
    field_1065("gold", 0xFFAA00),
    field_1080("gray", 0xAAAAAA),
    field_1060("green", 0x55FF55),
    field_1075("aqua", 0x55FFFF),
    field_1061("red", 0xFF5555),
    field_1054("yellow", 0xFFFF55);

    private final String colorName;
    private final int color;

    class_124(String colorName, int color) {
        this.colorName = colorName;
        this.color = color;
    }

    public String getName() { return colorName; }

    public int getColorValue() { return color; }
}
