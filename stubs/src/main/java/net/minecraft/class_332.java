// Stand-in for DrawContext (net.minecraft.client.gui.DrawContext), not the real game.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

// Draws nothing: keeps what was drawn, in screen coordinates, for tests and the launcher to read.
public class class_332 {
    public record Text(String text, float x, float y, int color) {}
    public record Texture(class_2960 id, float x, float y, float width, float height, int color) {}
    public record Item(class_1799 stack, float x, float y, float size) {}
    public record Fill(float x1, float y1, float x2, float y2, int color) {}
    public record EntityBox(class_1309 entity, int x1, int y1, int x2, int y2, int size, boolean nameShown) {}

    static class_332 current; // the frame being drawn, where BufferRenderer's quads go
    public final List<Text> texts = new ArrayList<>();
    public final List<Texture> textures = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<EntityBox> entities = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
        current = this;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    // {minX, minY, maxX, maxY} around the points.
    static float[] around(List<Vector3f> points) {
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (Vector3f p : points) {
            b[0] = Math.min(b[0], p.x);
            b[1] = Math.min(b[1], p.y);
            b[2] = Math.max(b[2], p.x);
            b[3] = Math.max(b[3], p.y);
        }
        return b;
    }

    // The bounds of a rectangle under the current matrix.
    private float[] bounds(float x1, float y1, float x2, float y2) {
        Matrix4f m = matrices.method_23760().method_23761();
        return around(List.of(m.transformPosition(x1, y1, 0, new Vector3f()), m.transformPosition(x2, y1, 0, new Vector3f()),
            m.transformPosition(x1, y2, 0, new Vector3f()), m.transformPosition(x2, y2, 0, new Vector3f())));
    }

    // Nothing shows outside the scissor rectangle.
    private boolean visible(float[] b) {
        int[] s = scissors.peek();
        // An element partly inside the scissor is kept whole and one wholly outside is dropped,
        // unlike Minecraft, where the scissor clips pixel by pixel.
        return s == null || b[0] < s[2] && b[2] > s[0] && b[1] < s[3] && b[3] > s[1];
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        int w = renderer.method_1727(text);
        float[] b = bounds(x, y, x + w, y + renderer.fontHeight);
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color; // no alpha: opaque
        if (visible(b)) texts.add(new Text(text, b[0], b[1], argb));
        return x + w + (shadow ? 1 : 0);
    }

    /**
     * u, v, textureWidth and textureHeight are ignored and only the placement is kept, unlike
     * Minecraft, which draws that region of the texture.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        float[] b = bounds(x, y, x + width, y + height);
        float[] c = RenderSystem.getShaderColor();
        int argb = Math.round(c[3] * 255) << 24 | Math.round(c[0] * 255) << 16 | Math.round(c[1] * 255) << 8 | Math.round(c[2] * 255);
        if (visible(b)) textures.add(new Texture(texture, b[0], b[1], b[2] - b[0], b[3] - b[1], argb));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        float[] b = bounds(x, y, x + 16, y + 16);
        if (!stack.method_7960() && visible(b)) items.add(new Item(stack, b[0], b[1], b[2] - b[0]));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { fill(bounds(x1, y1, x2, y2), color); }

    void fill(float[] b, int color) {
        if (visible(b)) fills.add(new Fill(b[0], b[1], b[2], b[3], color));
    }

    // A nested scissor clips to the intersection.
    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] s = scissors.peek();
        scissors.push(s == null ? new int[] {x1, y1, x2, y2}
                : new int[] {Math.max(x1, s[0]), Math.max(y1, s[1]), Math.min(x2, s[2]), Math.min(y2, s[3])});
    }

    /**
     * On an empty stack this throws NoSuchElementException, unlike Minecraft, which throws
     * IllegalStateException.
     */
    public void method_44380() { scissors.pop(); }
}
