// Stand-in for Minecraft's LightningEntity (net.minecraft.entity.LightningEntity), not the real game.
package net.minecraft;

/** A bolt that lives five ticks. Only cosmetic bolts are made here, so none hurts anything. */
public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public void method_29498(boolean cosmetic) {}

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    @Override protected void method_5749(class_2487 nbt) {}

    @Override protected void method_5652(class_2487 nbt) {}

    @Override public void method_5773() {
        super.method_5773();
        if (field_6012 >= 5) method_31472();
    }
}
