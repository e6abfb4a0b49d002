// Stand-in for Minecraft's VillagerEntity (net.minecraft.entity.passive.VillagerEntity), not the real game.
package net.minecraft;

public class class_1646 extends class_1314 implements class_1655 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Game villagers act through brain tasks, not goals added here.
     */
    @Override protected void method_5959() {
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(6, new class_1394(this, 0.6));
        field_6201.method_6277(9, new class_1361(this, class_1657.class, 3f, 1f));
        field_6201.method_6277(10, new class_1376(this));
    }
}
