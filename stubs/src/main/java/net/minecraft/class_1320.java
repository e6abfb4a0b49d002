// Stand-in for Minecraft's EntityAttribute (net.minecraft.entity.attribute.EntityAttribute), not the real game.
package net.minecraft;

/**
 * All attributes clamp here; the game's base EntityAttribute doesn't.
 */
public class class_1320 {
    private final String id;
    private final double fallback, min, max;

    public class_1320(String id, double fallback, double min, double max) {
        this.id = id;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return fallback; }

    public double clamp(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }

    @Override public String toString() { return id; }
}
