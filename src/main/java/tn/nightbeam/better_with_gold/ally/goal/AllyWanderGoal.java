package tn.nightbeam.better_with_gold.ally.goal;

import net.minecraft.class_1394;

import tn.nightbeam.better_with_gold.ally.AllyEntity;

/**
 * Version of {@link class_1394} that only runs while the ally is not hired.
 */
public class AllyWanderGoal extends class_1394 {
    private final AllyEntity ally;

    public AllyWanderGoal(AllyEntity ally) {
        super(ally, 0.6);
        this.ally = ally;
    }

    @Override
    public boolean method_6264() {
        // Hiring blocks wandering from starting, and the check in the continue method ends a
        // wander already in progress.
        return !ally.isHired() && super.method_6264();
    }

    @Override
    public boolean method_6266() {
        return !ally.isHired() && super.method_6266();
    }
}
