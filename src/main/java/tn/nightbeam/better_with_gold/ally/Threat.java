package tn.nightbeam.better_with_gold.ally;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.server.MinecraftServer;

import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;
import tn.nightbeam.better_with_gold.core.Role;
import tn.nightbeam.better_with_gold.core.ThreatTable;
import tn.nightbeam.better_with_gold.registry.ModEntities;

/**
 * Feeds a {@link ThreatTable} per engaged mob from damage, heal and taunt
 * events, and every 10 ticks retargets the mob to the table's chosen leader.
 * Optionally shows a floating threat-% label over the mob.
 */
public final class Threat {
    /** A table is dropped this long after its last update, unless the mob still has a target. */
    private static final long EXPIRE_TICKS = 600L;
    /**
     * Prefix for the label while a taunt holds the lead; otherwise LEAD_PREFIX is used.
     */
    private static final String TAUNT_PREFIX = "\u2694 ", LEAD_PREFIX = "\u25b6 ";

    /**
     * Keyed by the engaged mob's UUID, so a mob has at most one table. Each entry keeps its level
     * so the tick pass can look the mob up again.
     */
    private static final Map<UUID, Engagement> ENGAGED = new HashMap<>();

    private static final class Engagement {
        final ThreatTable table = new ThreatTable();
        final class_3218 level;
        final UUID mob;
        ThreatLabelEntity label;
        /**
         * Starts empty so the first computed label text always differs from it and gets pushed.
         */
        String text = "";
        Engagement(class_3218 l, UUID m) { level = l; mob = m; }
    }

    private Threat() {
    }

    /** Drop every table and label. */
    public static void clear() {
        for (Engagement e : ENGAGED.values()) {
            // Labels are discarded before the map is cleared; once the map is cleared nothing
            // points at them.
            if (e.label != null) e.label.method_31472();
        }
        ENGAGED.clear();
    }

    /** True when {@code label} is the floating threat label this director put on some mob. */
    public static boolean ownsLabel(ThreatLabelEntity label) {
        // A label counts as owned only while it rides a mob whose engagement still points at this
        // exact instance. A replaced label left on the same mob returns false.
        var vehicle = label.method_5854();
        if (vehicle == null) return false;
        Engagement e = ENGAGED.get(vehicle.method_5667());
        return e != null && e.label == label;
    }

    // ---------- feed (event-driven) ----------

    /**
     * {@code attacker} hurt {@code victim} for {@code amount}. Only a positive hit
     * counts; a hired ally may not add threat against its own owner, and a player
     * only adds threat once the mob is engaged or the player leads a live warband.
     */
    public static void damaged(class_1308 victim, class_1309 attacker, float amount) {
        if (!(victim.method_37908() instanceof class_3218 level)) return;
        if (attacker == null || amount <= 0f) return;

        // Player damage counts at face value.
        double mult = 1.0;
        if (attacker instanceof AllyEntity ally) {
            // An unhired ally adds nothing, nor does an ally hitting its own owner.
            if (!ally.isHired() || ally.isOwnedBy(victim)) return;
            // Damage from an ally is scaled by its class's threat multiplier.
            mult = ally.allyClass().threatMultiplier;
        } else if (attacker instanceof class_1657 player) {
            // A player alone never starts a table unless leading a live warband.
            boolean leads = ENGAGED.containsKey(victim.method_5667())
                    || Warbands.leadsLiveBand(player.method_5667());
            if (!leads) return;
        } else return;
        // The table is created on the first hit that counts.
        Engagement e = ENGAGED.computeIfAbsent(victim.method_5667(), id -> new Engagement(level, id));
        e.table.add(attacker.method_5667(), amount * mult, Compat.gameTime(level));
    }

    /**
     * Taunt: {@code tank} holds the lead on {@code mob}'s table for {@code ticks}
     * and the mob is retargeted onto it at once.
     */
    public static void taunt(class_1308 mob, AllyEntity tank, int ticks) {
        if (!(mob.method_37908() instanceof class_3218 level)) return;
        // A taunt can open a table even before any damage is dealt.
        Engagement e = ENGAGED.computeIfAbsent(mob.method_5667(), id -> new Engagement(level, id));
        long now = Compat.gameTime(level);
        // The lead holds from now until now + ticks. For example, ticks 60 at game time 1000 holds
        // until 1060.
        e.table.taunt(tank.method_5667(), now, now + ticks);
        Compat.forceTarget(mob, tank);
        // Refreshed at once rather than on the next 10-tick pass, so the taunt shows immediately.
        updateLabel(e, mob);
    }

    /**
     * {@code healer} healed {@code target} — half of the heal converts to threat,
     * split evenly across every table the target is on. Only existing tables
     * receive threat: healing never starts a fight.
     */
    public static void healed(class_1309 healer, class_1309 target, float amount) {
        List<Engagement> fighting = new ArrayList<>();
        for (Engagement e : ENGAGED.values()) {
            // Being on a table means holding positive threat there; a zero entry does not count.
            if (e.table.get(target.method_5667()) > 0.0) fighting.add(e);
        }
        if (fighting.isEmpty()) return;
        // For example, a heal of 8 with the target on 2 tables gives 4 threat, 2 on each table.
        double share = (amount * 0.5) / fighting.size();
        for (Engagement e : fighting) {
            e.table.add(healer.method_5667(), share, Compat.gameTime(e.level));
        }
    }

    /**
     * Evict {@code who} from every table and clear the target of any mob within
     * 32 blocks that is targeting it.
     */
    public static void forget(class_1309 who) {
        // Tables left empty here are dropped by the next tick pass, not now.
        for (Engagement e : ENGAGED.values()) e.table.remove(who.method_5667());
        if (who.method_37908() instanceof class_3218 level) {
            // The box is grown 32 blocks on every axis, so the area is a cube rather than a
            // sphere.
            for (var mob : level.method_18467(class_1308.class, who.method_5829().method_1014(32.0))) {
                if (Compat.currentTarget(mob) == who) mob.method_5980(null);
            }
        }
    }

    /** The engaged table for {@code mob}, or null. */
    public static ThreatTable table(class_1308 mob) {
        Engagement e = ENGAGED.get(mob.method_5667());
        return e == null ? null : e.table;
    }

    /** Attackers on {@code mob}'s table in ranked order — or empty. */
    public static List<UUID> attackers(class_1309 mob) {
        Engagement e = ENGAGED.get(mob.method_5667());
        if (e == null) return List.of();
        List<UUID> out = new ArrayList<>();
        for (var entry : e.table.ranked()) out.add(entry.getKey());
        return out;
    }

    /** True when {@code mob} has a threat table. */
    public static boolean engaged(class_1308 mob) {
        return ENGAGED.containsKey(mob.method_5667());
    }

    /** Drop {@code entity}'s table and label on death, and remove it from every other table. */
    public static void died(class_1309 entity) {
        // The dying mob's own engagement is removed first, so forget below does not touch its
        // table.
        Engagement e = ENGAGED.remove(entity.method_5667());
        if (e != null && e.label != null) e.label.method_31472();
        forget(entity);
    }

    // ---------- reconcile (every 10 ticks) ----------

    public static void tick(MinecraftServer server) {
        // Reconcile runs only on every 10th server tick.
        if (server.method_3780() % 10 != 0) return;
        double hysteresis = FellowshipConfig.INSTANCE.aggroSwitchRatio;

        // An explicit iterator lets drop remove entries while iterating.
        Iterator<Engagement> it = ENGAGED.values().iterator();
        while (it.hasNext()) {
            Engagement e = it.next();
            // A mob that is not found in its stored level drops the engagement.
            class_1297 entity = e.level.method_14190(e.mob);
            if (!(entity instanceof class_1308 mob) || !mob.method_5805()) {
                drop(it, e);
                continue;
            }
            // Threat then decays by 0.98 per pass. That is 60 passes per 600 ticks, leaving about
            // 30% of the threat.
            long now = Compat.gameTime(e.level);

            // Threat fades a little on every pass.
            e.table.decay(0.98);

            // Remove entries that are missing, dead, farther than 48 blocks,
            // downed allies, or players in creative or spectator mode.
            for (var entry : e.table.ranked()) {
                class_1297 who = e.level.method_14190(entry.getKey());
                boolean gone = !(who instanceof class_1309 living)
                        || !living.method_5805()
                        || living.method_5858(mob) > 48.0 * 48.0
                        || (living instanceof AllyEntity a && a.isDowned())
                        || (living instanceof class_1657 p
                                && (p.method_7337() || p.method_7325()));
                if (gone) e.table.remove(entry.getKey());
            }
            // An empty or expired table is dropped — unless the mob still has a target.
            if (e.table.isEmpty() || (now - e.table.lastUpdate() > EXPIRE_TICKS
                    && Compat.currentTarget(mob) == null)) {
                // An expired table survives while the mob still has a target; an empty table never
                // does.
                drop(it, e);
                continue;
            }

            class_1309 current = Compat.currentTarget(mob);
            // The current target is passed in so the hysteresis ratio can keep it against a
            // slightly higher threat.
            UUID pick = e.table.choose(current == null ? null : current.method_5667(), hysteresis, now);
            // Retarget only when the pick differs from the current target.
            if (pick != null && (current == null || !pick.equals(current.method_5667()))) {
                class_1297 top = e.level.method_14190(pick);
                // Allies themselves are never retargeted by the threat table.
                if (top instanceof class_1309 t && !(mob instanceof AllyEntity)) {
                    Compat.forceTarget(mob, t);
                }
            }
            // The label is refreshed every pass, even when the target did not change.
            updateLabel(e, mob);
        }
    }

    private static void drop(Iterator<Engagement> it, Engagement e) {
        // The label is discarded together with its engagement.
        if (e.label != null) e.label.method_31472();
        it.remove();
    }

    // ---------- the floating threat-% label ----------

    private static void updateLabel(Engagement e, class_1308 mob) {
        // Shown only when the config asks for it and an ally is on this table.
        boolean want = FellowshipConfig.INSTANCE.aggroLabels && hasAlly(e);
        // Turning labels off or losing the last ally removes an existing label.
        if (!want) {
            if (e.label != null) {
                e.label.method_31472();
                e.label = null;
            }
            return;
        }
        UUID leader = e.table.holder();
        // With no leader, the previous label text stays.
        if (leader == null) return;
        class_1297 who = e.level.method_14190(leader);
        if (who == null) return; // not loaded — keep the last text

        String name;
        int color;
        if (who instanceof AllyEntity a) {
            name = a.record().name;
            color = a.role() == Role.TANK ? 0x66CCFF : 0xFF7755;
        } else {
            name = who.method_5477().getString();
            color = Fx.GOLD;
        }
        // For example, a share of 0.456 shows as 46%.
        int pct = (int) Math.round(e.table.share(leader) * 100.0);
        boolean taunted = e.table.taunted(Compat.gameTime(e.level));
        String text = (taunted ? TAUNT_PREFIX : LEAD_PREFIX) + name + " " + pct + "%";

        // Spawn a new label when there is none, it was removed, or it no longer rides this mob.
        if (e.label == null || e.label.method_31481() || e.label.method_5854() != mob) {
            if (e.label != null) e.label.method_31472();
            ThreatLabelEntity fresh = Compat.create(ModEntities.THREAT_LABEL.get(), e.level);
            // There is no label this pass; the check above retries on the next update.
            if (fresh == null) return;
            Compat.moveTo(fresh, mob.method_23317(), mob.method_23318() + mob.method_17682(),
                    mob.method_23321(), 0f);
            e.level.method_8649(fresh);
            // The label is added to the level before it is made to ride the mob.
            Compat.ride(fresh, mob);
            e.label = fresh;
            e.text = ""; // force the text push below
        }
        // The name is pushed only when the text changes, not on every pass.
        if (!text.equals(e.text)) {
            e.text = text;
            class_5250 c = class_2561.method_43470(text)
                    .method_27694(s -> s.method_27703(class_5251.method_27717(color)));
            // The TAUNTED prefix is not part of e.text. A taunt still changes e.text through
            // TAUNT_PREFIX, so switching state repushes.
            if (taunted) {
                c = class_2561.method_43470("TAUNTED ")
                        .method_27694(s -> s.method_27703(class_5251.method_27717(0x66CCFF)).method_10982(true))
                        .method_10852(c);
            }
            e.label.method_5665(c);
            e.label.method_5880(true);
        }
    }

    /** True when any entry of the table is an ally. */
    private static boolean hasAlly(Engagement e) {
        for (var entry : e.table.ranked()) {
            // Entries that are not loaded do not count as allies.
            if (e.level.method_14190(entry.getKey()) instanceof AllyEntity) return true;
        }
        return false;
    }
}
