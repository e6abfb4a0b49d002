// Stand-in for Minecraft's PersistentProjectileEntity (net.minecraft.entity.projectile.PersistentProjectileEntity), not the real game.
package net.minecraft;

/** Flies by its velocity under gravity; hurts the first entity it crosses (not its owner) for ceil(speed * damage). */
public abstract class class_1665 extends class_1676 {
    public class_1666 field_7572 = class_1666.DISALLOWED;
    private double damage = 2.0;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    public void method_7438(double damage) { this.damage = damage; }

    @Override protected void tickPhysics() {
        class_243 from = method_19538(), v = getVelocity(), to = from.method_1019(v);
        class_1297 owner = getOwner(), hit = null;
        double best = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_8390(class_1297.class, new class_238(from, to).method_1014(1.0),
                e -> e != this && e != owner && e.method_5863() && e.method_5805())) {
            class_238 box = e.method_5829().method_1014(0.3);
            class_243 at = box.contains(from) ? from : box.method_992(from, to).orElse(null);
            if (at != null && from.method_1025(at) < best) {
                best = from.method_1025(at);
                hit = e;
            }
        }
        if (hit != null) {
            if (!method_37908().method_8608()) hit.method_5643(method_48923().arrow(this, owner), (float) Math.ceil(v.method_1033() * damage));
            method_31472();
            return;
        }
        // Game arrows stick in the block they hit and stay there until picked up or despawned;
        // here they are removed.
        move(v.field_1352, v.field_1351, v.field_1350);
        // Stopped by a block (landed, or blocked sideways) or too old: gone.
        if (method_24828() || !getVelocity().equals(v) || field_6012 >= 1200) method_31472();
        else setVelocity(v.method_1021(0.99).method_1031(0, -0.05, 0));
    }

    @Override protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.putDouble("damage", damage);
        // The game saves pickup as its byte ordinal, not its name.
        nbt.method_10582("pickup", field_7572.name());
    }

    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        damage = nbt.getDouble("damage");
        field_7572 = class_1666.valueOf(nbt.method_10558("pickup"));
    }

    /** DISALLOWED, CREATIVE_ONLY. */
    public enum class_1666 {
        /**
         * The game's enum also has ALLOWED, between these two.
         */
        DISALLOWED, field_7594
    }
}
