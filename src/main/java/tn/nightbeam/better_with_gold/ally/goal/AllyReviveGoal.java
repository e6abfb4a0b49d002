/*
 * A hired, non-downed healer picks the nearest downed ally of its warband in the same level within
 * 24 blocks, drops its own target, walks to it and channels a revive once within 2.2 blocks. The
 * search runs only on every 5th tick of the healer's age. The goal ends when the patient dies,
 * stops being downed, or the healer itself goes down, and stopping clears the patient.
 */
package tn.nightbeam.better_with_gold.ally.goal;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Fx;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;
import tn.nightbeam.better_with_gold.core.Role;

/**
 * Role = HEALER: walks to the nearest downed ally within 24 blocks and revives
 * it, dropping its own target while doing so.
 */
public class AllyReviveGoal extends class_1352 {
    private final AllyEntity ally;
    private AllyEntity patient;

    public AllyReviveGoal(AllyEntity ally) {
        this.ally = ally;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    public boolean method_6264() {
        if (!this.ally.isHired() || this.ally.isDowned() || this.ally.role() != Role.HEALER) return false;
        if (this.ally.field_6012 % 5 != 0) return false;
        this.patient = null;
        // Starting best at 24 squared makes 24 blocks the search radius; because the comparison is
        // strict, a tie keeps the first ally found.
        double best = 24.0 * 24.0;
        for (AllyEntity other : Warbands.liveAllies(this.ally)) {
            if (other == this.ally || !other.isDowned() || other.method_37908() != this.ally.method_37908()) continue;
            double d = other.method_5858(this.ally);
            if (d < best) { best = d; this.patient = other; }
        }
        return this.patient != null;
    }

    public boolean method_6266() {
        return this.patient != null && this.patient.method_5805() && this.patient.isDowned() && !this.ally.isDowned();
    }

    @Override public void method_6269() { this.ally.method_5980(null); }
    @Override public void method_6270() { this.patient = null; }
    @Override public boolean method_38846() { return true; }

    public void method_6268() {
        this.ally.method_5988().method_6226(this.patient, 30f, 30f);
        // Beyond 2.2 blocks the healer only moves and adds no revive progress this tick, repathing
        // when idle or every 10th tick.
        if (this.ally.method_5858(this.patient) > 2.2 * 2.2) {
            if (this.ally.method_5942().method_6357() || this.ally.field_6012 % 10 == 0) {
                this.ally.method_5942().method_6335(this.patient, 1.35);
            }
            return;
        }
        // Within range the healer stops and each tick adds 1/(menderReviveSeconds × 20); with 5
        // seconds that is 0.01 per tick, reaching 1 after 100 ticks.
        this.ally.method_5942().method_6340();
        // Particles and the hand swing fire only every 6th tick and do not change the progress
        // added below.
        if (this.ally.field_6012 % 6 == 0 && this.ally.method_37908() instanceof class_3218 lvl) {
            lvl.method_14199(Compat.dust(Fx.GOLD, 0.9f),
                    this.patient.method_23317(), this.patient.method_23318() + 0.4, this.patient.method_23321(),
                    3, 0.3, 0.2, 0.3, 0.0);
            lvl.method_14199(class_2398.field_11211,
                    this.patient.method_23317(), this.patient.method_23318() + 0.3, this.patient.method_23321(),
                    1, 0.3, 0.1, 0.3, 0.0);
            Compat.swing(this.ally, class_1268.field_5808);
        }
        // Full revive takes menderReviveSeconds of channeling.
        this.patient.addRevive(1.0f / (FellowshipConfig.INSTANCE.menderReviveSeconds * 20.0f),
                this.ally.record().name, this.ally);
    }
}
