package tn.nightbeam.better_with_gold.ally.goal;

import net.minecraft.class_1309;
import net.minecraft.class_1366;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.core.Role;

/**
 * Melee swing — gated by role so ranged/caster allies stand back and shoot
 * instead of charging in. Tanks and melee fight; a healer only fights a target
 * that is already close to it.
 */
public class AllyMeleeGoal extends class_1366 {
    private final AllyEntity ally;

    public AllyMeleeGoal(AllyEntity ally) {
        // The true flag keeps chasing the target even when it is out of sight.
        super(ally, 1.15, true);
        this.ally = ally;
    }

    private boolean allowed() {
        if (!ally.isHired() || ally.isDowned() || Warbands.fallingBack(ally)) return false;
        Role r = ally.role();
        if (r == Role.TANK || r == Role.MELEE) return true;
        // A healer fights only a target within 3.5 blocks; ranged and casters never melee.
        class_1309 target = ally.method_5968();
        // 3.5 squared is 12.25, compared with squared distance.
        return r == Role.HEALER && target != null && ally.method_5858(target) < 3.5 * 3.5;
    }

    /**
     * allowed() runs first, so the parent checks are skipped for disallowed roles.
     */
    @Override public boolean method_6264() { return allowed() && super.method_6264(); }
    @Override public boolean method_6266() { return allowed() && super.method_6266(); }
}
