/*
 * Pins a downed ally in place: the goal applies only while the ally is downed, clears its target
 * once on start, and halts its navigation on start and again on each tick, so a path set elsewhere
 * is cancelled again.
 */
package tn.nightbeam.better_with_gold.ally.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;

import tn.nightbeam.better_with_gold.ally.AllyEntity;

/** Keeps a downed ally still and clears its target. */
public class AllyDownedGoal extends class_1352 {
    private final AllyEntity ally;
    public AllyDownedGoal(AllyEntity ally) {
        this.ally = ally;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407, class_1352.class_4134.field_18408));
    }

    public boolean method_6264() { return this.ally.isDowned(); }
    public void method_6269() {
        this.ally.method_5942().method_6340();
        this.ally.method_5980(null);
    }
    public void method_6268() { this.ally.method_5942().method_6340(); }
}
