package tn.nightbeam.better_with_gold.client;

import java.util.List;

/** The drawing surface the views draw on; {@link GuiCanvas} draws it in game. Colours are ARGB. */
public interface Canvas {
    int width();

    int height();

    void fill(float x1, float y1, float x2, float y2, int color);

    void gradient(float x1, float y1, float x2, float y2, int top, int bottom);

    void line(float ax, float ay, float bx, float by, float thickness, int color);

    /** textures/gui/{name}.png stretched over the box. */
    void texture(String name, float x, float y, float w, float h, int color);

    void textureRotated(String name, float cx, float cy, float w, float h, float degrees, int color);

    /** False when no living entity of that id is loaded on the client. */
    boolean entity(int entityId, int x1, int y1, int x2, int y2, float mouseX, float mouseY);

    void item(String itemId, float x, float y, float size);

    void text(String text, float x, float y, float scale, int color, boolean shadow);

    int textWidth(String text);

    List<String> wrap(String text, int maxWidth);

    void scissor(int x1, int y1, int x2, int y2);

    void endScissor();

    /** Draws what follows above everything drawn so far. */
    void raise();
}
