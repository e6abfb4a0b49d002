// Stand-in for Minecraft's TextColor (net.minecraft.text.TextColor), not the real game.
package net.minecraft;

public record class_5251(int getRgb) {
    public static class_5251 method_27717(int rgb) { return new class_5251(rgb & 0xFFFFFF); }
}
