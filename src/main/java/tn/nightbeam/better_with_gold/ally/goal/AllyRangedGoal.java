package tn.nightbeam.better_with_gold.ally.goal;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;

import tn.nightbeam.better_with_gold.ally.AllyCombat;
import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.core.AllyClass;
import tn.nightbeam.better_with_gold.core.Role;

/**
 * RANGED / CASTER stand-off shooter. Tracks the target, paces to stay at the
 * ally's preferred range (close the gap, or back off if the target comes too
 * near), and attacks whenever the attack cooldown is ready — rangers fire a
 * volley when their ability cooldown is ready, casters cast.
 */
public class AllyRangedGoal extends class_1352 {
    private final AllyEntity ally;

    public AllyRangedGoal(AllyEntity ally) {
        this.ally = ally;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    private boolean ranged() {
        Role r = ally.role();
        return (r == Role.RANGED || r == Role.CASTER) && ally.isHired() && !ally.isDowned()
                && !Warbands.fallingBack(ally);
    }

    @Override public boolean method_6264() {
        class_1309 t = ally.method_5968();
        return ranged() && t != null && t.method_5805();
    }

    /**
     * Continues under exactly the start conditions.
     */
    @Override public boolean method_6266() { return method_6264(); }
    @Override public void method_6270() { ally.method_5942().method_6340(); }
    @Override public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 target = ally.method_5968();
        if (target == null) return;
        AllyClass c = ally.allyClass();
        // The range never drops below 4 blocks.
        double preferred = Math.max(4.0, ally.preferredRange());
        // dist is compared with block ranges unsquared. For example, preferred 10 approaches
        // beyond 12, backs off under 4.5 and fires up to 14.
        double dist = ally.method_5739(target);
        boolean line = ally.method_5985().method_6369(target);

        // Pace: approach when too far or out of sight, back off when too close, else stand.
        ally.method_5988().method_6226(target, 30f, 30f);
        // Pacing is re-decided every 5 ticks; looking at the target happens every tick.
        if (ally.field_6012 % 5 == 0) {
            if (dist > preferred + 2.0 || !line) {
                ally.method_5942().method_6335(target, 1.0);
            } else if (dist < preferred * 0.45) {
                // Backs off 6 blocks straight away from the target.
                class_243 away = ally.method_19538().method_1020(target.method_19538()).method_1029().method_1021(6.0);
                class_243 spot = ally.method_19538().method_1019(away);
                ally.method_5942().method_6337(spot.field_1352, spot.field_1351, spot.field_1350, 1.25);
            } else {
                ally.method_5942().method_6340();
            }
        }

        // The firing range reaches 2 blocks past the approach threshold, so the ally fires while
        // closing in.
        if (line && dist <= preferred + 4.0 && ally.attackCooldown <= 0) {
            if (c.role() == Role.RANGED) {
                boolean openingVolley = ally.abilityCooldown <= 0;
                // A volley is abilityPower rounded, at least 1. For example, 2.6 gives 3 shots.
                int shots = openingVolley ? Math.max(1, (int) Math.round(c.abilityPower)) : 1;
                AllyCombat.shoot(ally, target, shots);
                // The ability cooldown is reset only after a volley.
                if (openingVolley) ally.abilityCooldown = c.abilityCooldown;
            } else {
                // Caster: an arc storm when it goes off, otherwise a bolt.
                if (!AllyCombat.arcStorm(ally, target)) {
                    AllyCombat.bolt(ally, target, ally.rangedDamage());
                }
            }
            // Every attack, whether a volley, single shot, bolt or storm, sets the same attack
            // interval.
            ally.attackCooldown = c.attackInterval;
        }
    }
}
