// Stand-in for Minecraft's LongDoorInteractGoal (net.minecraft.entity.ai.goal.LongDoorInteractGoal), not the real game.
package net.minecraft;

/** Opens doors on the mob's path; the stand-in's worlds have no doors, so it never starts. */
public class class_4255 extends class_1352 {
    protected final class_1308 mob;
    private final boolean delayedClose;

    public class_4255(class_1308 mob, boolean delayedClose) {
        this.mob = mob;
        this.delayedClose = delayedClose;
    }

    @Override public boolean method_6264() { return false; }
}
