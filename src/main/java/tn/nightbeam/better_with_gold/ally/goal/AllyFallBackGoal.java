/*
 * While the warband falls back, a hired, non-downed ally with an owner drops its target and heads
 * to that owner; the target is cleared on every tick, so no target survives the retreat.
 */
package tn.nightbeam.better_with_gold.ally.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;

/** While the warband falls back, drop the target and run to the owner. */
public class AllyFallBackGoal extends class_1352 {
    private final AllyEntity ally;
    public AllyFallBackGoal(AllyEntity ally) {
        this.ally = ally;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    public boolean method_6264() {
        return this.ally.isHired() && !this.ally.isDowned()
                && Warbands.fallingBack(this.ally) && this.ally.owner() != null;
    }

    public boolean method_38846() { return true; }

    public void method_6268() {
        class_3222 owner = this.ally.owner();
        if (owner == null) return;
        this.ally.method_5980(null);
        // Repaths only when farther than 2 blocks (squared distance 4) and the navigation is idle,
        // or on every 10th tick, so a moving owner is followed without a new path each tick.
        if ((this.ally.method_5858(owner) > 4.0 && this.ally.method_5942().method_6357())
                || this.ally.field_6012 % 10 == 0) {
            this.ally.method_5942().method_6335(owner, 1.4);
        }
    }
}
