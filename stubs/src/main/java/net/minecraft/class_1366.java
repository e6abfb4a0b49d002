// Stand-in for Minecraft's MeleeAttackGoal (net.minecraft.entity.ai.goal.MeleeAttackGoal), not the real game.
package net.minecraft;

import java.util.EnumSet;

/** Chases the mob's target and hits it within reach, at most once every 20 ticks. */
public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int repath, cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    private boolean reachable(class_1309 target) {
        return target != null && target.method_5805() && target.method_37908() == mob.method_37908();
    }

    /**
     * Starts on any living target in the same world; the game's goal also needs a path to the
     * target or the target within reach.
     */
    @Override public boolean method_6264() { return reachable(mob.method_5968()); }

    @Override public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (!reachable(target) || !pauseWhenMobIdle && mob.method_5942().method_6357()) return false;
        return !(target instanceof class_1657 p) || !p.method_7325() && !p.method_7337();
    }

    @Override public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        mob.method_19540(true);
        repath = 0;
    }

    @Override public void method_6270() {
        if (mob.method_5968() instanceof class_1657 p && (p.method_7325() || p.method_7337())) mob.method_5980(null);
        mob.method_19540(false);
        mob.method_5942().method_6340();
    }

    @Override public boolean method_38846() { return true; }

    @Override public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        mob.method_5988().method_6226(target, 30f, 30f);
        if (--repath <= 0 && (pauseWhenMobIdle || mob.method_5985().method_6369(target))) {
            repath = 4 + mob.method_59922().nextInt(7);
            mob.method_5942().method_6335(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        double reach = mob.getWidth() * 2.0;
        if (cooldown <= 0 && mob.method_5858(target) <= reach * reach + target.getWidth()) {
            cooldown = 20;
            mob.method_6104(class_1268.field_5808);
            mob.method_6121(target);
        }
    }
}
