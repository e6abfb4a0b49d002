package tn.nightbeam.better_with_gold.ally;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import tn.nightbeam.better_with_gold.Constants;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.Chronicle;
import tn.nightbeam.better_with_gold.core.ClassCatalog;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;
import tn.nightbeam.better_with_gold.core.Formation;
import tn.nightbeam.better_with_gold.core.Order;
import tn.nightbeam.better_with_gold.core.Progression;
import tn.nightbeam.better_with_gold.net.Net;
import tn.nightbeam.better_with_gold.platform.Services;

/**
 * Platform-independent fellowship logic: config reload, threat tracking, loyalty and friendly-fire
 * rules, kill credit, XP sharing and command dispatch.
 */
public final class Fellowship {

    private Fellowship() {}

    public static Path configDirectory() {
        return Services.PLATFORM.configDirectory().resolve("better_with_gold");
    }

    // ---- lifecycle ----------------------------------------------------------------------------

    public static void reload() {
        Path dir = configDirectory();
        FellowshipConfig.load(dir.resolve("fellowship.json"));
        ClassCatalog.load(dir.resolve("classes"));
        // Class file problems are only logged, and loading still goes ahead.
        for (String problem : ClassCatalog.problems()) {
            Constants.LOG.warn("Fellowship class file problem: {}", problem);
        }
    }

    public static void serverStarted(MinecraftServer server) {
        // Config and classes load before the warbands start, so they see current settings.
        reload();
        Threat.clear();
        Warbands.start(server);
    }

    public static void serverStopping(MinecraftServer server) {
        Warbands.stop();
        Threat.clear();
        Fx.clear();
    }

    public static void tick(MinecraftServer server) {
        Threat.tick(server);
        Fx.tick(server);
        Warbands.tick(server);
        Sellswords.tick(server);
    }

    public static void join(class_3222 player) {
        Warbands.join(player);
    }

    public static void leave(class_3222 player) {
        Warbands.leave(player);
        Sellswords.forget(player);
    }

    // ---- loyalty ------------------------------------------------------------------------------

    /** Who may an ally not harm. */
    public static boolean isFriendly(AllyEntity ally, class_1297 other) {
        if (other == null) {
            return false;
        }
        // Threat labels are never targets.
        if (other instanceof ThreatLabelEntity) {
            return true;
        }
        if (other == ally) {
            return true;
        }
        UUID mine = ally.ownerId();
        if (other instanceof AllyEntity theirs) {
            // Two clans are not one clan.
            if (mine != null && theirs.ownerId() != null && !mine.equals(theirs.ownerId())) {
                return !FellowshipConfig.INSTANCE.allowPvp;
            }
            return true;
        }
        if (other instanceof class_1657 player) {
            // An ally with no owner treats every player as friendly.
            if (mine != null && !mine.equals(player.method_5667())) {
                // Players allied to the owner are spared; others only when PvP is off.
                class_1657 owner = ally.owner();
                // Because && binds before ||, every other player is friendly while allowPvp is
                // off; with it on, only players the owner counts as teammates.
                return owner != null && owner.method_5722(player) || !FellowshipConfig.INSTANCE.allowPvp;
            }
            return true;
        }
        if (mine != null && mine.equals(Compat.ownerOf(other))) {
            return true; // owned by the same player — same camp
        }
        return Compat.isVillagerOrGolem(other);
    }

    /** Should {@code attacker} be turned aside from this ally? */
    public static boolean protects(AllyEntity ally, class_1297 attacker) {
        if (attacker == null || !isFriendly(ally, attacker)) {
            return false;
        }
        // With friendly fire on, the owner may still strike their own ally.
        return !FellowshipConfig.INSTANCE.friendlyFire || !(attacker instanceof class_1657)
                || !ally.isOwnedBy(attacker);
    }

    /** Is this mob genuinely hostile to {@code ally}? The targeting + warband filter. */
    public static boolean isEnemyOf(AllyEntity ally, class_1309 e) {
        if (!(e instanceof class_1308 mob) || !e.method_5805() || isFriendly(ally, e)) {
            return false;
        }
        if (e instanceof class_1569) {
            return true; // monsters are always enemies
        }
        // Neutral mobs count only if they have declared themselves — by targeting someone we
        // love, or by having put a mark on us.
        class_1309 aiming = Compat.currentTarget(mob);
        if (aiming != null && (ally.isOwnedBy(aiming)
                || aiming instanceof AllyEntity comrade && comrade.ownerId() != null && comrade.ownerId().equals(ally.ownerId()))) {
            return true;
        }
        for (UUID gave : Threat.attackers(mob)) {
            // An ally without an owner is never provoked by threat, not even threat tagged with
            // its own id.
            if (ally.ownerId() != null && (gave.equals(ally.ownerId()) || gave.equals(ally.method_5667()))) {
                return true;
            }
        }
        return false;
    }

    // ---- damage / death hooks -----------------------------------------------------------------

    /**
     * Returns false to veto the damage. Handles friendly-fire protection and threat attribution.
     */
    public static boolean allowDamage(class_1309 victim, class_1282 source, float amount) {
        // Client-side calls never veto and never record threat.
        if (victim.method_37908().method_8608()) {
            return true;
        }
        class_1297 attacker = source.method_5529();

        if (victim instanceof AllyEntity ally) {
            // Damage that bypasses invulnerability always goes through.
            if (!Compat.bypassesInvulnerability(source) && protects(ally, attacker)) {
                return false;
            }
        }
        // This veto ignores friendlyFire, so an ally never damages a player it counts as friendly.
        if (attacker instanceof AllyEntity ally && victim instanceof class_1657 player) {
            if (isFriendly(ally, player)) {
                return false;
            }
        }
        // Record the hit as threat on the mob; allies themselves are never marked.
        if (victim instanceof class_1308 mob && attacker instanceof class_1309 alive && !(victim instanceof AllyEntity)) {
            Threat.damaged(mob, alive, amount);
            if (attacker instanceof AllyEntity struck && struck.isHired()) {
                class_3222 owner = struck.owner();
                if (owner != null) {
                    Compat.credit(mob, owner);
                }
                struck.record().stats.damage += amount;
                struck.markCombat();
            }
        }
        return true;
    }

    /** Something other than an ally has died: pay kill XP, boss memories and morale effects. */
    public static void onDeath(class_1309 victim, class_1282 source) {
        if (victim.method_37908().method_8608() || victim instanceof AllyEntity) {
            return;
        }
        boolean boss = Compat.isBoss(victim);
        int xp = Progression.killXp(victim.method_6063());
        // Only a hired ally earns kill credit. Otherwise nobody gets the full share, and helpers
        // still get half.
        AllyEntity killer = source.method_5529() instanceof AllyEntity ally && ally.isHired() ? ally : null;

        if (killer != null) {
            killer.onKill(victim, boss);
            killer.gainXp(xp);
        }
        if (victim.method_37908() instanceof class_3218 level) {
            // Other hired allies that fought it nearby get half the XP.
            for (UUID who : Threat.attackers(victim)) {
                if (level.method_14190(who) instanceof AllyEntity helper && helper != killer
                        && helper.isHired() && helper.method_5858(victim) < 32 * 32) {
                    // Integer halving would give 0 for 1 XP, so helpers get at least 1. For
                    // example, 7 XP pays 3.
                    helper.gainXp(Math.max(1, xp / 2));
                }
            }
            if (boss) {
                for (AllyEntity ally : level.method_18467(AllyEntity.class, victim.method_5829().method_1014(48.0))) {
                    if (ally.isHired() && ally != killer) {
                        ally.record().stats.bossFights++;
                        ally.chronicle(Chronicle.Type.BOSS_FIGHT, Compat.typeName(victim), "", 0);
                        // Morale caps at 100, so 95 rises only to 100.
                        ally.record().morale = Math.min(100, ally.record().morale + 10);
                    }
                }
            }
        }
        // A dying player dents morale across the band.
        if (victim instanceof class_3222 player) {
            for (AllyEntity ally : Warbands.liveAllies(player.method_5667())) {
                // Morale floors at 0, so 10 drops to 0 rather than -5.
                ally.record().morale = Math.max(0, ally.record().morale - 15);
            }
        }
        // This must stay last, because the helper payout above reads this victim's attackers from
        // Threat.
        Threat.died(victim);
    }

    // ---- commands -----------------------------------------------------------------------------

    /** Dispatch an inbound fellowship packet for {@code player}. */
    public static void handle(class_3222 player, String body) {
        JsonObject msg = Net.read(body);
        switch (Net.type(msg)) {
            case "order" -> {
                // An unparsable order drops the whole packet.
                Order order = Order.parse(Net.string(msg, "o", ""), null);
                if (order == null) {
                    return;
                }
                class_1297 focus = null;
                if (order == Order.FOCUS) {
                    int id = Net.integer(msg, "id", -1);
                    // A missing id defaults to -1, which skips the entity lookup.
                    class_1297 candidate = id >= 0 ? Compat.level(player).method_8469(id) : null;
                    // Fall back to the player's line of sight when the id is missing or out of reach.
                    focus = candidate != null && candidate.method_5858(player) < 64 * 64
                            ? candidate : lookedAt(player, 48.0);
                }
                Warbands.order(player, order, focus);
            }
            case "formation" -> {
                String name = Net.string(msg, "f", "next");
                // "next" passes a null shape to Warbands.formation.
                Formation shape = name.equals("next") ? null : Formation.parse(name, null);
                Warbands.formation(player, shape);
            }
            case "recall" -> Warbands.recall(player);
            case "summon" -> Warbands.summon(player, Net.string(msg, "id", "all"));
            case "stow" -> Warbands.stowByName(player, Net.string(msg, "id", ""));
            case "dismiss" -> Warbands.dismiss(player, Net.string(msg, "id", ""));
            case "roster?" -> {
                Warbands.watchRoster(player);
                Warbands.sendRoster(player);
            }
            // Unknown packet types are ignored.
            default -> { }
        }
    }

    /** The living thing the player is looking at, within {@code range}, for focus-fire. */
    public static class_1309 lookedAt(class_3222 player, double range) {
        return lookedAt(player, range, false);
    }

    /** As above; {@code ownAllies} also finds the player's own allies, which focus-fire skips. */
    public static class_1309 lookedAt(class_3222 player, double range, boolean ownAllies) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5720().method_1021(range));
        class_1309 best = null;
        // Only a hit closer than this starting bound can win. For example, a range of 48 starts at
        // 2304.
        double bestDist = range * range;
        List<class_1309> candidates = player.method_37908().method_8390(class_1309.class,
                new class_238(eye, end).method_1014(1.5),
                c -> c != player && c.method_5805() && (ownAllies || !(c instanceof AllyEntity a && a.isOwnedBy(player))));
        for (class_1309 e : candidates) {
            // Each candidate's box is widened by 0.3, so near misses still register.
            Optional<class_243> hit = e.method_5829().method_1014(0.3).method_992(eye, end);
            if (hit.isPresent()) {
                double d = eye.method_1025(hit.get());
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                }
            }
        }
        return best;
    }
}
