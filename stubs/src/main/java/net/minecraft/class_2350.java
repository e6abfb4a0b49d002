// Stand-in for Minecraft's Direction (net.minecraft.util.math.Direction), not the real game.
package net.minecraft;

/** The six block faces (DOWN, UP, NORTH, SOUTH, WEST, EAST) with their unit offsets. */
public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int getOffsetX() { return dx; }

    public int getOffsetY() { return dy; }

    public int getOffsetZ() { return dz; }
}
