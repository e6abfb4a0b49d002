// Stand-in for Minecraft's EnderDragonEntity (net.minecraft.entity.boss.dragon.EnderDragonEntity), not the real game.
package net.minecraft;

public abstract class class_1510 extends class_1308 implements class_1569 {
    protected class_1510(class_1299<? extends class_1510> type, class_1937 world) {
        super(type, world);
    }
}
