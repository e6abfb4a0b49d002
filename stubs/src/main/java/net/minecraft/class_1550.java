// Stand-in for Minecraft's ElderGuardianEntity (net.minecraft.entity.mob.ElderGuardianEntity), not the real game.
package net.minecraft;

public abstract class class_1550 extends class_1588 {
    protected class_1550(class_1299<? extends class_1550> type, class_1937 world) {
        super(type, world);
    }
}
