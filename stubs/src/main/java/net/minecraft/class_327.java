// Stand-in for TextRenderer (net.minecraft.client.font.TextRenderer), not the real game.
package net.minecraft;

public class class_327 {
    public final int fontHeight = 9;
    private final class_5225 handler = new class_5225();

    public int method_1727(String text) { return handler.getWidth(text); }
    public class_5225 method_27527() { return handler; }
}
