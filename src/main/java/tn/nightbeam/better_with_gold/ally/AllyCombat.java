/*
 * Drives ally combat. tick counts down the ability and attack cooldowns, and once the ability
 * cooldown is zero on a server level it dispatches by role to a taunt (challenge), an area hit
 * (whirl) or a heal (mend); ranged and caster roles fire nothing there. Each ability reports
 * whether it fired, and only a firing ability resets abilityCooldown to the class value.
 * hostilesNear is the shared enemy query, filtered by Fellowship.isEnemyOf. shoot, bolt and
 * arcStorm are attack primitives for the behaviors, and arcStorm draws on the same abilityCooldown
 * that tick counts down.
 */
package tn.nightbeam.better_with_gold.ally;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.AllyClass;
import tn.nightbeam.better_with_gold.core.Chronicle;
import tn.nightbeam.better_with_gold.core.Role;
import tn.nightbeam.better_with_gold.core.Trait;

/**
 * Class abilities, gated by per-class cooldowns, and the shared attack primitives allies use.
 */
public final class AllyCombat {
    private AllyCombat() {}

    /** Tick the cooldowns and fire the class ability when ready. */
    public static void tick(AllyEntity a) {
        if (a.abilityCooldown > 0) a.abilityCooldown--;
        if (a.attackCooldown > 0) a.attackCooldown--;
        // Cooldowns count down on any level, but abilities only fire on a server level, which the
        // pattern also binds for the ability methods.
        if (a.abilityCooldown > 0 || !(a.method_37908() instanceof class_3218 level)) return;

        AllyClass c = a.allyClass();
        boolean used = switch (c.role()) {
            case TANK   -> challenge(a, level, c);
            case MELEE  -> whirl(a, level, c);
            case HEALER -> mend(a, level, c);
            case RANGED, CASTER -> false; // pure single-target
        };
        // A tank or melee ally that finds nothing leaves the cooldown at zero and tries again on
        // the next tick; only a healer gets the pause below.
        if (used) a.abilityCooldown = c.abilityCooldown;
        else if (c.role() == Role.HEALER) a.abilityCooldown = 10; // don't burn the cooldown asking, but don't check every tick
    }

    /** Nearby living mobs the fellowship considers hostile. */
    public static List<class_1308> hostilesNear(AllyEntity a, double radius) {
        List<class_1308> out = new ArrayList<>();
        // The squared-distance test keeps only mobs within radius of the ally, whatever shape the
        // area query returns.
        for (class_1308 m : a.method_37908().method_18467(class_1308.class, a.method_5829().method_1014(radius)))
            if (m.method_5805() && Fellowship.isEnemyOf(a, m) && m.method_5858(a) <= radius * radius)
                out.add(m);
        return out;
    }

    // ── Challenge: taunt nearby hostiles that are targeting someone else ──

    private static boolean challenge(AllyEntity a, class_3218 level, AllyClass c) {
        List<class_1308> after = new ArrayList<>();
        // Only mobs whose current target is someone other than this ally are collected, so mobs
        // with no target or already on this ally are left alone.
        for (class_1308 m : hostilesNear(a, c.abilityRadius)) {
            class_1309 t = Compat.currentTarget(m);
            if (t != null && t != a) after.add(m);
        }
        if (after.isEmpty()) return false;

        // abilityPower is taken as seconds, e.g. 3.0 gives round(60.0) = 60 taunt ticks.
        int ticks = (int) Math.round(c.abilityPower * 20.0);
        for (class_1308 m : after) Threat.taunt(m, a, ticks);
        Fx.challenge(level, a, c.abilityRadius, after);
        Compat.swing(a, class_1268.field_5810);
        return true;
    }

    // ── Whirl: damage AoE around the ally ─────────────────────────────────

    private static boolean whirl(AllyEntity a, class_3218 level, AllyClass c) {
        List<class_1308> hit = hostilesNear(a, c.abilityRadius);
        // Fires on two or more hostiles, or on exactly one while the ally has a target.
        if (hit.size() < 2 && (a.method_5968() == null || hit.isEmpty())) return false;
        // Scales the value Compat.get returns for damage by abilityPower, e.g. 6 with power 1.5
        // deals 9 to every hostile in range.
        float dmg = (float) (Compat.get(a, "damage") * c.abilityPower);
        for (class_1308 m : hit) Compat.hurt(m, Compat.melee(a), dmg);
        Fx.whirl(level, a, c.abilityRadius, hit);
        Compat.swing(a, class_1268.field_5808);
        a.markCombat();
        return true;
    }

    // ── Mend: heal the most-wounded ally/the leader ───────────────────────

    private static boolean mend(AllyEntity a, class_3218 level, AllyClass c) {
        class_1309 worst = null;
        double worstFrac = 1.0;
        class_3222 leader = a.owner();
        // A fresh list of the live warband allies, plus the leader when in the same level, so
        // adding the leader leaves Warbands' own list untouched.
        List<class_1309> pool = new ArrayList<>(Warbands.liveAllies(a));
        if (leader != null && leader.method_37908() == a.method_37908()) pool.add(leader);
        // A candidate must be alive, not downed, within abilityRadius and missing at least 2
        // health. The lowest health fraction wins, and ties keep the earlier entry, so the leader,
        // added last, loses a tie.
        for (class_1309 e : pool) {
            if (!e.method_5805()) continue;
            if (e instanceof AllyEntity aa && aa.isDowned()) continue;  // downed allies are skipped
            if (e.method_5858(a) > c.abilityRadius * c.abilityRadius) continue;
            if (e.method_6063() - e.method_6032() < 2f) continue;
            double frac = e.method_6032() / e.method_6063();
            if (frac < worstFrac) { worstFrac = frac; worst = e; }
        }
        if (worst == null) return false;

        double healMult = 1.0;
        for (Trait t : a.record().traitList()) healMult *= t.healingMultiplier();
        // Heal is abilityPower plus 0.25 per level above 1, times every trait's multiplier, e.g.
        // power 4 at level 5 with one 1.5 trait gives (4 + 1) * 1.5 = 7.5.
        float amount = (float) ((c.abilityPower + 0.25 * (a.record().level - 1)) * healMult);
        float before = worst.method_6032();
        worst.method_6025(amount);

        // Measured after the heal so stats and threat count only the health actually restored,
        // which can be less than amount.
        float healed = worst.method_6032() - before;
        a.record().stats.healing += healed;
        Threat.healed(a, worst, healed);
        Fx.mend(level, a, worst);
        Compat.swing(a, class_1268.field_5808);

        // A leader save is chronicled only if the leader had 6 health or less; the number recorded
        // is that health halved and rounded up, at least 1, e.g. 5 gives 3.
        if (worst == leader && before <= 6f && Warbands.mayRecordSave(a))
            a.chronicle(Chronicle.Type.SAVED_LEADER, Compat.playerName(leader), "",
                    Math.max(1, (int) Math.ceil(before / 2f)));
        return true;
    }

    // ── Shared attack primitives for the behaviors ────────────────────────

    /** Looses one arrow, or a fanned volley, each carrying the ally's ranged damage. */
    public static boolean shoot(AllyEntity a, class_1309 target, int count) {
        if (!(a.method_37908() instanceof class_3218 level)) return false;
        class_1799 bow = a.method_6047();
        float dmg = a.rangedDamage();
        boolean precise = a.record().has(Trait.KEEN);

        List<class_1676> loosed = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            class_1676 arrow = Compat.arrow(a, bow, dmg);
            double dx = target.method_23317() - a.method_23317();
            // Height is measured from the arrow, not the ally, and aimed a third of the way up the
            // target.
            double dy = target.method_23323(0.3333) - arrow.method_23318();
            double dz = target.method_23321() - a.method_23321();
            double d  = Math.sqrt(dx * dx + dz * dz);
            // Volley arrows are turned about the vertical in 9-degree steps centered on the aim
            // line, e.g. count 3 gives -9, 0 and +9 degrees, and count 2 gives -4.5 and +4.5.
            if (count > 1) { // spread the volley
                double off = Math.toRadians((i - (count - 1) / 2.0) * 9);
                double nx = dx * Math.cos(off) - dz * Math.sin(off);
                double nz = dx * Math.sin(off) + dz * Math.cos(off);
                dx = nx; dz = nz;
            }
            // The aim is lifted by a fifth of the horizontal distance, e.g. 10 blocks adds 2; keen
            // passes the tighter 2 instead of 5 as the last argument.
            arrow.method_7485(dx, dy + d * 0.2, dz, 1.6f, precise ? 2f : 5f);
            level.method_8649(arrow);
            loosed.add(arrow);
        }
        // A volley gets one shared effect, while a single arrow plays the shoot sound with a
        // randomized pitch.
        if (count > 1) Fx.volley(level, a, loosed);
        else Compat.playSound(level, a.method_23317(), a.method_23318(), a.method_23321(), "minecraft:entity.arrow.shoot", 1f,
                1f / (a.method_59922().method_43057() * 0.4f + 0.8f));
        a.markCombat();
        return true;
    }

    /** A focused arcane bolt dealing immediate magic damage. */
    public static void bolt(AllyEntity a, class_1309 target, float dmg) {
        if (!(a.method_37908() instanceof class_3218 level)) return;
        class_243 from = a.method_33571().method_1019(a.method_5720().method_1021(0.4));
        Fx.arcaneBolt(level, a, from, target);
        // Damage lands immediately in this call, without any projectile to travel or miss.
        Compat.hurt(target, Compat.magic(a), dmg);
        Compat.swing(a, class_1268.field_5808);
        a.markCombat();
    }

    /** The caster's answer to a crowd or a boss, when its ability is off cooldown. */
    public static boolean arcStorm(AllyEntity a, class_1309 target) {
        // Refused while abilityCooldown runs, the same counter tick decrements, so storms are
        // spaced by the class cooldown.
        if (!(a.method_37908() instanceof class_3218 level) || a.abilityCooldown > 0) return false;
        AllyClass c = a.allyClass();
        List<class_1308> hit = new ArrayList<>();
        // Centered on the target rather than the ally, and without the squared-distance trim that
        // hostilesNear applies.
        for (class_1308 m : level.method_18467(class_1308.class, target.method_5829().method_1014(c.abilityRadius)))
            if (m.method_5805() && Fellowship.isEnemyOf(a, m)) hit.add(m);
        // Fires on two or more enemies near the target, or on a boss target even when it is alone.
        if (hit.size() < 2 && !Compat.isBoss(target)) return false;

        Fx.arcStorm(level, a, target, c.abilityRadius, hit);
        // Each mob hit takes rangedDamage times abilityPower, e.g. 5 * 2.0 = 10.
        float dmg = (float) (a.rangedDamage() * c.abilityPower);
        for (class_1308 m : hit) Compat.hurt(m, Compat.magic(a), dmg);
        // Only a storm that fires spends the cooldown; a refusal leaves it untouched, so the next
        // call can try again.
        a.abilityCooldown = c.abilityCooldown;
        a.markCombat();
        return true;
    }
}
