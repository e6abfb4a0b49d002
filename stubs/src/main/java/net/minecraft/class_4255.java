// Stand-in for Minecraft's LongDoorInteractGoal (net.minecraft.entity.ai.goal.LongDoorInteractGoal), not the real game.
package net.minecraft;

/** Opens doors on the mob's path; the stand-in's worlds have no doors, so it never starts. */
public class class_4255 extends class_1352 {
    public class_4255(class_1308 mob, boolean delayedClose) {}

    @Override public boolean method_6264() { return false; }
}
