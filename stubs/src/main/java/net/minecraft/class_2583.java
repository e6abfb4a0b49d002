// Stand-in for Minecraft's Style (net.minecraft.text.Style), not the real game.
package net.minecraft;

/** An immutable text style: colour and bold (null = not set). */
public record class_2583(class_5251 getColor, Boolean bold) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_10982(Boolean bold) { return new class_2583(getColor, bold); }

    public class_2583 method_27703(class_5251 color) { return new class_2583(color, bold); }

    public class_2583 withFormatting(class_124 formatting) { return method_27703(new class_5251(formatting.getColorValue())); }
}
