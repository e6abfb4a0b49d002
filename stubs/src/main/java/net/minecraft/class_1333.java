// Stand-in for Minecraft's LookControl (net.minecraft.entity.ai.control.LookControl), not the real game.
package net.minecraft;

/** Turns the mob toward the point it was told to look at, by at most maxYaw/maxPitch degrees a tick. */
public class class_1333 {
    protected final class_1308 mob;
    private class_243 target;
    private float maxYaw, maxPitch;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) {
        lookAt(entity.method_23317(), entity.getEyeY(), entity.method_23321(), maxYaw, maxPitch);
    }

    public void lookAt(double x, double y, double z, float maxYaw, float maxPitch) {
        target = new class_243(x, y, z);
        this.maxYaw = maxYaw;
        this.maxPitch = maxPitch;
    }

    public void tick() {
        if (target == null) return;
        double dx = target.field_1352 - mob.method_23317(), dy = target.field_1351 - mob.getEyeY(), dz = target.field_1350 - mob.method_23321();
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz)) - mob.method_36454(), pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
        yaw = ((yaw % 360f) + 540f) % 360f - 180f;
        mob.setYaw(mob.method_36454() + Math.max(-maxYaw, Math.min(maxYaw, yaw)));
        mob.setPitch(mob.getPitch() + Math.max(-maxPitch, Math.min(maxPitch, pitch - mob.getPitch())));
        target = null;
    }
}
