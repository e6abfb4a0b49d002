// Stand-in for Minecraft's Vec3d (net.minecraft.util.math.Vec3d), not the real game.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24955(class_2382 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }

    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }

    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

    public double lengthSquared() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }

    public double method_1033() { return Math.sqrt(lengthSquared()); }

    public double method_1025(class_243 v) { return method_1020(v).lengthSquared(); }

    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }

    public class_243 method_1029() {
        double length = method_1033();
        // Scales by the reciprocal of the length where the game divides by it, so results can
        // differ in the last bit.
        return length < 1.0E-5 ? new class_243(0, 0, 0) : method_1021(1.0 / length);
    }

    @Override public boolean equals(Object o) { return o instanceof class_243 v && toString().equals(v.toString()); }

    @Override public int hashCode() { return toString().hashCode(); }

    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
