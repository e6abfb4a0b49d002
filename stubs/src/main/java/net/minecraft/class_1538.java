// Stand-in for Minecraft's LightningEntity (net.minecraft.entity.LightningEntity), not the real game.
package net.minecraft;

/** A bolt that lives five ticks; a real (not cosmetic) bolt hurts what stands within 3 blocks on its first tick. */
public class class_1538 extends class_1297 {
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    public boolean isCosmetic() { return cosmetic; }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    @Override protected void method_5749(class_2487 nbt) {}

    @Override protected void method_5652(class_2487 nbt) {}

    @Override public void method_5773() {
        super.method_5773();
        class_1937 world = method_37908();
        if (field_6012 == 1 && !cosmetic && !world.method_8608()) {
            double x = method_23317(), y = method_23318(), z = method_23321();
            for (class_1297 e : world.method_8390(class_1297.class, new class_238(x - 3, y - 3, z - 3, x + 3, y + 9, z + 3),
                    e -> e != this && e.method_5805())) {
                e.method_5643(method_48923().method_48830(), 5f);
            }
        }
        if (field_6012 >= 5) method_31472();
    }
}
