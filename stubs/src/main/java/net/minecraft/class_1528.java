// Stand-in for Minecraft's WitherEntity (net.minecraft.entity.boss.WitherEntity), not the real game.
package net.minecraft;

public abstract class class_1528 extends class_1588 {
    protected class_1528(class_1299<? extends class_1528> type, class_1937 world) {
        super(type, world);
    }
}
