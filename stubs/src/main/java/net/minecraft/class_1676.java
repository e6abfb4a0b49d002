// Stand-in for Minecraft's ProjectileEntity (net.minecraft.entity.projectile.ProjectileEntity), not the real game.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1297 owner) {
        this.owner = owner;
        ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 getOwner() {
        if (owner == null && ownerUuid != null && method_37908() instanceof class_3218 world) owner = world.method_14190(ownerUuid);
        return owner;
    }

    /** Aims along (x, y, z) at the given speed, with a random spread growing with divergence. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_5819 r = field_5974;
        class_243 v = new class_243(x, y, z).method_1029().method_1031(r.nextGaussian() * 0.0075 * divergence,
                r.nextGaussian() * 0.0075 * divergence, r.nextGaussian() * 0.0075 * divergence).method_1021(speed);
        setVelocity(v);
        face(v.field_1352, v.field_1351, v.field_1350);
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    /**
     * The game also saves whether the projectile left its owner and whether it was shot.
     */
    @Override protected void method_5652(class_2487 nbt) {
        if (ownerUuid != null) nbt.putUuid("Owner", ownerUuid);
    }

    @Override protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Owner")) {
            ownerUuid = nbt.getUuid("Owner");
            owner = null;
        }
    }
}
