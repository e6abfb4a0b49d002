package tn.nightbeam.better_with_gold.ally.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Fellowship;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;
import tn.nightbeam.better_with_gold.core.Order;
import tn.nightbeam.better_with_gold.core.Role;

/**
 * Target selection for a hired ally. Picks a target from the warband's focus, from whoever
 * recently struck the owner or a fellow ally, or from nearby hostile mobs, and keeps it
 * only while it stays valid and within the leash of the current order.
 */
public class AllyTargetGoal extends class_1352 {
    private final AllyEntity ally;

    public AllyTargetGoal(AllyEntity ally) {
        this.ally = ally;
        // Claims one goal control flag, so goals that hold the same flag are not run alongside
        // this one.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        return ally.isHired() && !ally.isDowned();
    }

    @Override
    public boolean method_6266() {
        // Keeps running under the same condition it started with, so it stays active for as long
        // as the ally is hired and not downed.
        return method_6264();
    }

    @Override
    public void method_6270() {
        // Stopping clears the target, so an ally that is dismissed or downed does not keep its
        // last foe.
        ally.method_5980(null);
    }

    @Override
    public boolean method_38846() {
        // Ticked every tick, so an invalid target is dropped at once; only the rescan further down
        // is throttled.
        return true;
    }

    @Override
    public void method_6268() {
        // Falling back overrides everything, including the warband focus.
        if (Warbands.fallingBack(ally)) {
            ally.method_5980(null);
            return;
        }
        class_1309 cur = ally.method_5968();
        // This check runs before the rescan throttle, so a dead or out-of-leash target is dropped
        // immediately instead of lingering for up to nine ticks.
        if (cur != null && !valid(cur)) {
            ally.method_5980(null);
            cur = null;
        }
        // Rescan only every 10 ticks, staggered by entity id.
        if (((ally.field_6012 + ally.method_5628()) % 10) != 0) {
            // For example, an ally with id 8 rescans at ages 12, 22, 32 and so on, while one with
            // id 9 rescans a tick earlier. This spreads the scans of a warband over several ticks.
            return;
        }
        // The warband's focus target wins over everything else.
        class_1309 focus = Warbands.focusFor(ally);
        // The focus target replaces even a valid current target.
        if (focus != null && valid(focus)) {
            ally.method_5980(focus);
            return;
        }
        // Already engaged: only a tank switches, and only to an urgent attacker.
        if (cur != null) {
            class_1309 urgent = urgent();
            if (urgent != null && urgent != cur && ally.role() == Role.TANK) {
                ally.method_5980(urgent);
            }
            // Any other engaged ally keeps its current target.
            return;
        }
        // An idle ally takes an urgent attacker before it searches for nearby mobs.
        class_1309 pick = urgent();
        if (pick == null) {
            pick = nearby();
        }
        if (pick != null) {
            ally.method_5980(pick);
        }
    }

    /** The attacker who just struck the owner, this ally or a fellow ally, else whoever the owner just hit. */
    private class_1309 urgent() {
        // The checks run in a fixed priority: the owner's attacker, then this ally's attacker,
        // then fellow allies' attackers in list order, then the owner's last victim. Every
        // candidate must also pass valid().
        class_3222 owner = ally.owner();
        if (owner != null && owner.method_37908() == ally.method_37908()) {
            class_1309 ownerAttacker = owner.method_6065();
            if (ownerAttacker != null && Compat.recentlyHurtBy(owner) && valid(ownerAttacker)) {
                return ownerAttacker;
            }
        }
        class_1309 mine = ally.method_6065();
        if (mine != null && Compat.recentlyHurtBy(ally) && valid(mine)) {
            return mine;
        }
        for (AllyEntity m : Warbands.liveAllies(ally)) {
            // This ally was already checked above. Allies in another world are skipped.
            if (m == ally || m.method_37908() != ally.method_37908()) continue;
            class_1309 t = m.method_6065();
            if (t != null && Compat.recentlyHurtBy(m) && valid(t)) {
                return t;
            }
        }
        // The mob the owner recently attacked.
        if (owner != null && owner.method_37908() == ally.method_37908()) {
            class_1309 victim = owner.method_6052();
            if (victim != null && Compat.recentlyHurt(owner) && valid(victim)) {
                return victim;
            }
        }
        return null;
    }

    /**
     * Closest nearby hostile mob. Without an attack order only mobs targeting the owner
     * or one of the owner's allies count.
     */
    private class_1309 nearby() {
        Order o = Warbands.orderFor(ally);
        // An attack order widens the search radius and centres it on the owner.
        boolean attack = o == Order.CHARGE || o == Order.FOCUS;
        // The radius is 20 under CHARGE or FOCUS, 12 for a tank and 9 otherwise.
        double radius = attack ? 20.0 : ((ally.role() == Role.TANK) ? 12.0 : 9.0);
        class_243 anchor;
        // With no owner, or an owner in another world, the search centres on the ally itself.
        if (attack && ally.owner() != null && ally.owner().method_37908() == ally.method_37908()) {
            anchor = ally.owner().method_19538();
        } else {
            anchor = ally.method_19538();
        }
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1308 m : ally.method_37908().method_18467(class_1308.class,
                new class_238(anchor, anchor).method_1014(radius))) {
            if (!(m instanceof class_1569)) continue;
            if (!valid(m)) continue;
            class_1309 tgt = Compat.currentTarget(m);
            // A mob is tied when it targets the owner, or targets an ally with the same owner id.
            // A null owner id on the target never matches.
            boolean tied = tgt != null && (ally.isOwnedBy(tgt)
                    || (tgt instanceof AllyEntity ta && ta.ownerId() != null
                    && ta.ownerId().equals(ally.ownerId())));
            if (!attack && !tied) {
                continue;
            }
            // Ranking uses squared distance to the ally, not to the anchor. The strict < keeps the
            // first of equally distant mobs.
            double d = m.method_5858(ally);
            if (d < bestDist) {
                bestDist = d;
                best = m;
            }
        }
        return best;
    }

    private boolean valid(class_1309 t) {
        // Dead entities, entities in another world and the ally itself are always rejected.
        if (!t.method_5805() || t.method_37908() != ally.method_37908() || t == ally) return false;
        if (Fellowship.isFriendly(ally, t)) {
            return false;
        }
        if (t instanceof class_1657 p) {
            // Players need allowPvp, and are also rejected when either player check below holds.
            if (!FellowshipConfig.INSTANCE.allowPvp) return false;
            if (p.method_7337() || p.method_7325()) return false;
        }
        // Only mobs and players can be targeted.
        if (!(t instanceof class_1308 || t instanceof class_1657)) {
            return false;
        }
        // The leash is 14 blocks around a HOLD position or GUARD_BANNER slot, and 26 around the
        // owner otherwise.
        Order o = Warbands.orderFor(ally);
        class_243 anchor = null;
        double leash = 26.0;
        // HOLD leashes to the hold position and GUARD_BANNER to the ally's slot; otherwise to the owner.
        if (o == Order.HOLD && ally.holdPos() != null) {
            anchor = class_243.method_24955(ally.holdPos());
            leash = 14.0;
        } else if (o == Order.GUARD_BANNER && Warbands.slot(ally) != null) {
            anchor = Warbands.slot(ally);
            leash = 14.0;
        } else {
            class_3222 owner = ally.owner();
            if (owner != null && owner.method_37908() == ally.method_37908()) {
                anchor = owner.method_19538();
            }
        }
        // With no anchor, for example when the owner is absent or in another world, there is no
        // leash. Otherwise squared distances are compared: 14 becomes 196 and 26 becomes 676.
        return anchor == null || t.method_19538().method_1025(anchor) <= leash * leash;
    }
}
