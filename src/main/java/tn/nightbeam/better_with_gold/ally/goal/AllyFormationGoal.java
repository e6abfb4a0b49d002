/*
 * Keeps an idle hired ally at its place: the destination comes from the warband order, slot or
 * owner, the goal starts only beyond 1.5 blocks of it and runs until within 0.8 blocks, then the
 * ally halts and looks at its owner. The gap between the two radii keeps it from restarting right
 * after arriving.
 */
package tn.nightbeam.better_with_gold.ally.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.core.Order;

/**
 * Drift back into place when there's nothing to fight: HOLD walks to the pinned
 * spot; otherwise the ally walks to its warband slot, or to the owner when it
 * has none. Only runs while the ally has no target.
 */
public class AllyFormationGoal extends class_1352 {
    private final AllyEntity ally;
    private class_243 dest;

    public AllyFormationGoal(AllyEntity ally) {
        this.ally = ally;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /**
     * Null when HOLD has no pinned position, or when there is no slot and the owner is missing or
     * in another level; a null destination keeps the goal from starting or continuing.
     */
    private class_243 destination() {
        Order order = Warbands.orderFor(ally);
        if (order == Order.HOLD) {
            class_2338 home = ally.holdPos();
            return home == null ? null : class_243.method_24955(home);
        }
        class_243 slot = Warbands.slot(ally);
        if (slot != null) return slot;
        class_3222 owner = ally.owner();
        return (owner != null && owner.method_37908() == ally.method_37908()) ? owner.method_19538() : null;
    }

    @Override
    public boolean method_6264() {
        if (!ally.isHired() || ally.isDowned() || ally.method_5968() != null) return false;
        dest = destination();
        return dest != null && ally.method_19538().method_1025(dest) > 1.5 * 1.5;
    }

    @Override
    public boolean method_6266() {
        return ally.isHired() && !ally.isDowned() && ally.method_5968() == null
                && dest != null && ally.method_19538().method_1025(dest) > 0.8 * 0.8;
    }

    @Override
    public void method_6269() { move(); }

    @Override
    public void method_6270() {
        ally.method_5942().method_6340();
        class_3222 owner = ally.owner();
        if (owner != null && owner.method_37908() == ally.method_37908()) {
            ally.method_5988().method_6226(owner, 20f, 20f);
        }
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        // The destination is re-read only every 10th tick; a null result leaves the previous
        // destination in place.
        if (ally.field_6012 % 10 != 0) return;
        class_243 next = destination();
        if (next != null) { dest = next; move(); }
    }

    private void move() {
        // Beyond 8 blocks the ally moves at speed 1.35 instead of 1.0; for example 10 blocks out
        // uses 1.35, 5 blocks uses 1.0.
        double dist = ally.method_19538().method_1022(dest);
        ally.method_5942().method_6337(dest.field_1352, dest.field_1351, dest.field_1350, dist > 8.0 ? 1.35 : 1.0);
    }
}
