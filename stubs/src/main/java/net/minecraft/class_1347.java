// Stand-in for Minecraft's SwimGoal (net.minecraft.entity.ai.goal.SwimGoal), not the real game.
package net.minecraft;

import java.util.EnumSet;

/** Keeps the mob afloat while it stands in a fluid. */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18407));
    }

    @Override public boolean method_6264() {
        return !mob.method_37908().method_8316(class_2338.ofFloored(mob.method_23317(), mob.method_23318() + 0.4, mob.method_23321())).method_15769();
    }

    @Override public boolean method_38846() { return true; }

    @Override public void method_6268() {
        class_243 v = mob.getVelocity();
        mob.setVelocity(new class_243(v.field_1352, Math.max(v.field_1351, 0.04), v.field_1350));
    }
}
