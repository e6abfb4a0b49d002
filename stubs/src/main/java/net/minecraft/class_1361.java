// Stand-in for Minecraft's LookAtEntityGoal (net.minecraft.entity.ai.goal.LookAtEntityGoal), not the real game.
package net.minecraft;

import java.util.EnumSet;

/** Now and then (chance per tick) looks at the nearest entity of a class within range, for two to four seconds. */
public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range, chance;
    protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) { this(mob, targetType, range, 0.02f); }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        if (mob.method_59922().method_43057() >= chance) return false;
        target = mob.method_5968();
        // This stub searches a box grown by range on every axis, while Minecraft grows it only 3
        // blocks vertically for targets that are not players.
        if (target == null) for (class_1309 e : mob.method_37908().method_8390(targetType, mob.method_5829().method_1014(range), e -> e != mob && !e.method_7325())) {
            if (mob.method_5858(e) <= range * range && (target == null || mob.method_5858(e) < mob.method_5858(target))) target = e;
        }
        return target != null;
    }

    @Override public boolean method_6266() { return target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0; }

    @Override public void method_6269() { lookTime = 40 + mob.method_59922().nextInt(40); }

    @Override public void method_6270() { target = null; }

    @Override public void method_6268() {
        mob.method_5988().method_6226(target, 10f, 40f);
        lookTime--;
    }
}
