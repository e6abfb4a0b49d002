/*
 * Implements the Canvas drawing interface on the in-game GUI graphics context. Fills, gradients
 * and lines collect as coloured quads in one buffer that is created on demand. Textures, items,
 * entities, text, scissor changes and raise first flush that buffer so earlier shapes paint
 * beneath them. The constructor pushes a pose that finish pops, so each instance is built, drawn
 * with and finished within one frame. Item stacks and texture identifiers are cached by name in
 * static maps shared by all instances.
 */
package tn.nightbeam.better_with_gold.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5348;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

import tn.nightbeam.better_with_gold.compat.Compat;

/** Draws the view through the in-game GUI graphics context. */
public final class GuiCanvas implements Canvas {
    /**
     * Filled lazily by item and kept for later frames; nothing in this class removes entries.
     */
    private static final Map<String, class_1799> ITEMS = new HashMap<>();
    private static final Map<String, class_2960> TEXTURES = new HashMap<>();
    /**
     * Side length in pixels of each square texture by name; any other name uses DEFAULT_SIZE.
     */
    private static final Map<String, Integer> SIZES = Map.of("logo", 128);
    private static final int DEFAULT_SIZE = 512;

    private final class_332 g;
    private final class_327 font;
    /**
     * Null when no shapes are pending; set by the first quad after a flush and cleared again by
     * flush.
     */
    private class_287 batch;

    public GuiCanvas(class_332 g) {
        this.g = g;
        this.font = class_310.method_1551().field_1772;
        // Matched by the pop in finish, which also undoes every z offset added by raise.
        g.method_51448().method_22903();
    }

    /** Flush pending geometry and end the pose push. Call once when done rendering. */
    public void finish() {
        flush();
        g.method_51448().method_22909();
    }

    public int width() { return g.method_51421(); }
    public int height() { return g.method_51443(); }

    private class_287 batch() {
        if (batch == null) {
            batch = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        }
        return batch;
    }

    /** Append a quad to the shared batch; per-corner colours interpolate. */
    private void quad(float ax, float ay, float bx, float by, float cx, float cy,
            float dx, float dy, int ac, int bc, int cc, int dc) {
        // The current pose matrix is applied as each vertex is added, so later pose changes do not
        // move quads already queued.
        Matrix4f matrix = g.method_51448().method_23760().method_23761();
        class_287 b = batch();
        b.method_22918(matrix, ax, ay, 0).method_39415(ac);
        b.method_22918(matrix, bx, by, 0).method_39415(bc);
        b.method_22918(matrix, cx, cy, 0).method_39415(cc);
        b.method_22918(matrix, dx, dy, 0).method_39415(dc);
    }

    /** Submit the accumulated batch so it renders before anything drawn after it
     * (items, text, or textures), keeping paint order correct. */
    private void flush() {
        if (batch == null) {
            return;
        }
        // The field is cleared right after building so the next quad starts a fresh buffer; the
        // mesh is null-checked before it is drawn.
        class_9801 mesh = batch.method_60794();
        batch = null;
        if (mesh != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // Culling is off while drawing because corner winding varies: a line drawn right to
            // left flips the sign of its offset and so reverses its winding.
            RenderSystem.disableCull();
            RenderSystem.setShader(class_757::method_34540);
            class_286.method_43433(mesh);
            RenderSystem.enableCull();
        }
    }

    public void fill(float x1, float y1, float x2, float y2, int color) {
        // With x1 < x2 and y1 < y2 the corners run top-left, bottom-left, bottom-right, top-right.
        quad(x1, y1, x1, y2, x2, y2, x2, y1, color, color, color, color);
    }

    public void gradient(float x1, float y1, float x2, float y2, int top, int bottom) {
        // The top colour goes on both y1 corners and the bottom colour on both y2 corners, giving
        // a vertical blend.
        quad(x1, y1, x1, y2, x2, y2, x2, y1, top, bottom, bottom, top);
    }

    public void line(float ax, float ay, float bx, float by, float thickness, int color) {
        float dx = bx - ax, dy = by - ay;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // Very short segments are skipped so the division by len below never uses a near-zero
        // length.
        if (len < 0.01f) {
            return;
        }
        // (px, py) is the unit normal (-dy, dx)/len scaled by half the thickness; from (0,0) to
        // (10,0) with thickness 2 it gives (0, 1), so the quad spans y -1 to 1.
        float px = -dy / len * thickness / 2f;
        float py = dx / len * thickness / 2f;
        quad(ax + px, ay + py, bx + px, by + py, bx - px, by - py, ax - px, ay - py,
                color, color, color, color);
    }

    public void texture(String name, float x, float y, float w, float h, int color) {
        flush();
        class_2960 id = TEXTURES.computeIfAbsent(name, k -> Compat.id("better_with_gold", "textures/gui/" + k + ".png"));
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The packed ARGB colour is split into 0..1 channels to tint the sprite; the reset to
        // white afterwards keeps later draws untinted.
        RenderSystem.setShaderColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f,
            (color & 0xFF) / 255f, ((color >>> 24) & 0xFF) / 255f);
        g.method_51448().method_22903();
        g.method_51448().method_46416(x, y, 0);
        // Textures are square; scale the sample area to fill w x h.
        int size = SIZES.getOrDefault(name, DEFAULT_SIZE);
        // For example, "logo" (size 128) drawn 64 wide gets a scale of 0.5, so its full 128-pixel
        // source fills 64 pixels.
        g.method_51448().method_22905(w / size, h / size, 1f);
        g.method_25290(id, 0, 0, 0f, 0f, size, size, size, size);
        g.method_51448().method_22909();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    public void textureRotated(String name, float cx, float cy, float w, float h, float degrees, int color) {
        flush();
        class_2960 id = TEXTURES.computeIfAbsent(name, k -> Compat.id("better_with_gold", "textures/gui/" + k + ".png"));
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f,
            (color & 0xFF) / 255f, ((color >>> 24) & 0xFF) / 255f);
        // Same tinting and scaling as texture; only the transform order differs.
        int size = SIZES.getOrDefault(name, DEFAULT_SIZE);
        g.method_51448().method_22903();
        // Translate the registration point to (cx, cy); rotate around it; then offset
        // by (-w/2, -h/2) so the sprite paints centered on that point.
        g.method_51448().method_46416(cx, cy, 0);
        g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(degrees));
        g.method_51448().method_46416(-w / 2f, -h / 2f, 0);
        g.method_51448().method_22905(w / size, h / size, 1f);
        g.method_25290(id, 0, 0, 0f, 0f, size, size, size, size);
        g.method_51448().method_22909();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    public boolean entity(int entityId, int x1, int y1, int x2, int y2, float mouseX, float mouseY) {
        class_310 mc = class_310.method_1551();
        // False when there is no world or the id is not a living entity.
        if (mc.field_1687 == null || !(mc.field_1687.method_8469(entityId) instanceof class_1309 living)) {
            return false;
        }
        flush();
        // Hide the name plate while rendering.
        class_2561 name = living.method_5797();
        boolean showName = living.method_5807();
        living.method_5665(null);
        living.method_5880(false);
        try {
            // The model size follows the box height with a floor of 8; a box 100 tall gives
            // (int)(100 / 2.15) = 46.
            int size = Math.max(8, (int) ((y2 - y1) / 2.15f));
            class_490.method_2486(g, x1, y1, x2, y2, size, 0.0625f, mouseX, mouseY, living);
        } finally {
            living.method_5665(name);
            living.method_5880(showName);
        }
        return true;
    }

    public void item(String itemId, float x, float y, float size) {
        flush();
        // Each stack is built once per item id by Compat.stack and reused by later calls and later
        // canvases.
        class_1799 stack = ITEMS.computeIfAbsent(itemId, Compat::stack);
        // Items render at 16 px; scale to the requested size.
        g.method_51448().method_22903();
        g.method_51448().method_46416(x, y, 0);
        g.method_51448().method_22905(size / 16f, size / 16f, 1f);
        g.method_51427(stack, 0, 0);
        g.method_51448().method_22909();
    }

    public void text(String text, float x, float y, float scale, int color, boolean shadow) {
        // Text with alpha below 6 or no characters returns before flushing, so skipped text never
        // forces a batch submit; 0x05FFFFFF is skipped.
        if (((color >>> 24) & 0xFF) < 6 || text.isEmpty()) {
            return;
        }
        flush();
        g.method_51448().method_22903();
        g.method_51448().method_46416(x, y, 0);
        g.method_51448().method_22905(scale, scale, 1f);
        g.method_51433(font, text, 0, 0, color, shadow);
        g.method_51448().method_22909();
    }

    public int textWidth(String text) {
        return font.method_1727(text);
    }

    public List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        // The width is clamped to at least 10 before wrapping.
        for (class_5348 line : font.method_27527().method_27498(text, Math.max(10, maxWidth), class_2583.field_24360)) {
            lines.add(line.getString());
        }
        // Callers always receive at least one line, even for input that yields no wrapped lines.
        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }

    public void scissor(int x1, int y1, int x2, int y2) {
        flush();
        g.method_44379(x1, y1, x2, y2);
    }

    public void endScissor() {
        flush();
        g.method_44380();
    }

    public void raise() {
        flush();
        // The 250 z offset is not popped here; each call adds another 250 that lasts until finish
        // pops the constructor's push.
        g.method_51448().method_46416(0, 0, 250);
    }
}
