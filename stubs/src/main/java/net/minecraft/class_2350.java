// Stand-in for Minecraft's Direction (net.minecraft.util.math.Direction), not the real game.
package net.minecraft;

/** A block face with its unit offset; only UP is used. */
public enum class_2350 {
    field_11036(0, 1, 0);

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int getOffsetX() { return dx; }

    public int getOffsetY() { return dy; }

    public int getOffsetZ() { return dz; }
}
