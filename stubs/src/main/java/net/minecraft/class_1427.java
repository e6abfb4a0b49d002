// Stand-in for Minecraft's GolemEntity (net.minecraft.entity.passive.GolemEntity), not the real game.
package net.minecraft;

public abstract class class_1427 extends class_1314 {
    protected class_1427(class_1299<? extends class_1427> type, class_1937 world) {
        super(type, world);
    }
}
