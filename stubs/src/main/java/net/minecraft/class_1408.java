// Stand-in for Minecraft's EntityNavigation (net.minecraft.entity.ai.pathing.EntityNavigation), not the real game.
package net.minecraft;

/** Walks the mob straight toward its destination (no path finding; steps up single blocks; gives up when stuck 20 ticks). */
public abstract class class_1408 {
    protected final class_1308 mob;
    private class_243 destination;
    private class_1297 following;
    private double speed;
    private int stuck;

    protected class_1408(class_1308 mob, class_1937 world) { this.mob = mob; }

    public boolean method_6337(double x, double y, double z, double speed) {
        destination = new class_243(x, y, z);
        following = null;
        this.speed = speed;
        stuck = 0;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        if (entity.method_37908() != mob.method_37908()) return false;
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        following = entity;
        return true;
    }

    public void method_6340() {
        destination = null;
        following = null;
    }

    public boolean method_6357() { return destination == null; }

    public void tick() {
        if (following != null && (following.method_31481() || following.method_37908() != mob.method_37908())) method_6340();
        if (destination == null) return;
        if (following != null) destination = following.method_19538();
        double stopAt = following == null ? 0.5 : (mob.getWidth() + following.getWidth()) / 2 + 0.25;
        double dx = destination.field_1352 - mob.method_23317(), dz = destination.field_1350 - mob.method_23321(), dist = Math.hypot(dx, dz);
        if (dist <= stopAt) {
            // Next to a followed entity the mob waits (still navigating); a spot is done.
            if (following == null) method_6340();
            return;
        }
        mob.setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
        double step = Math.min(dist - stopAt * 0.9, speed * mob.getAttributeValue(class_5134.field_23719));
        class_243 before = mob.method_19538();
        mob.move(dx / dist * step, 0, dz / dist * step);
        stuck = mob.method_19538().method_1025(before) > 1.0E-8 ? 0 : stuck + 1;
        if (stuck > 20) method_6340();
    }
}
