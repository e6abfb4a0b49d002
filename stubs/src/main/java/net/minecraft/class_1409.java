// Stand-in for Minecraft's MobNavigation (net.minecraft.entity.ai.pathing.MobNavigation), not the real game.
package net.minecraft;

public class class_1409 extends class_1408 {
    public class_1409(class_1308 mob, class_1937 world) { super(mob, world); }

    public void method_6363(boolean canPathThroughDoors) {} // no doors here
}
