// Stand-in for Minecraft's WardenEntity (net.minecraft.entity.mob.WardenEntity), not the real game.
package net.minecraft;

public abstract class class_7260 extends class_1588 {
    protected class_7260(class_1299<? extends class_7260> type, class_1937 world) {
        super(type, world);
    }
}
