/*
 * Implements a hireable mob whose lasting identity (class, level, traits, morale, stats,
 * chronicle) sits in an AllyRecord; setRecord pushes it into synced data, and
 * method_5652/method_5749 store it as JSON together with the downed timer and hold position. On
 * the server, method_6007 drives serverTick each tick. A downed ally runs only tickDowned, which
 * counts down, gathers revive progress from crouching friendly players and ends in revive or
 * bleedOut; a standing one runs a staggered once-a-second secondTick and, when hired,
 * AllyCombat.tick. A lethal blow to a hired ally is routed by method_6078 into enterDowned instead
 * of death, and the nameplate is rebuilt only when its key string changes.
 */
package tn.nightbeam.better_with_gold.ally;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1409;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4050;
import net.minecraft.class_4255;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_6025;

import tn.nightbeam.better_with_gold.ally.goal.AllyDownedGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyFallBackGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyFormationGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyMeleeGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyRangedGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyReviveGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyTargetGoal;
import tn.nightbeam.better_with_gold.ally.goal.AllyWanderGoal;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.AllyClass;
import tn.nightbeam.better_with_gold.core.AllyRecord;
import tn.nightbeam.better_with_gold.core.Chronicle;
import tn.nightbeam.better_with_gold.core.ClassCatalog;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;
import tn.nightbeam.better_with_gold.core.Progression;
import tn.nightbeam.better_with_gold.core.Role;
import tn.nightbeam.better_with_gold.core.Trait;

/**
 * A recruitable ally. Its identity lives in an {@link AllyRecord}, persisted as JSON; class,
 * owner, variant and the downed/revive state are synced to the client.
 */
public class AllyEntity extends class_1314 implements class_6025 {

    // ---- synced state ----

    private static final class_2940<String> DATA_CLASS = class_2945.method_12791(AllyEntity.class, class_2943.field_13326);
    /**
     * An empty string means unhired; otherwise it holds the owner's UUID as text, parsed back by
     * ownerId.
     */
    private static final class_2940<String> DATA_OWNER = class_2945.method_12791(AllyEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> DATA_VARIANT = class_2945.method_12791(AllyEntity.class, class_2943.field_13327);
    /** Downed state: 0 = standing, otherwise ticks of bleeding out left. */
    private static final class_2940<Integer> DATA_DOWNED = class_2945.method_12791(AllyEntity.class, class_2943.field_13327);
    /** Revive progress 0..100. */
    private static final class_2940<Integer> DATA_REVIVE = class_2945.method_12791(AllyEntity.class, class_2943.field_13327);

    // ---- persisted state ----

    private AllyRecord record = new AllyRecord();
    /** Hold position, or null. Never synced. */
    private class_2338 holdPos;

    // ---- transient state ----

    public int abilityCooldown = 40;
    public int attackCooldown;
    /**
     * Unrounded revive progress where 1.0 is full; DATA_REVIVE mirrors it as a whole percentage,
     * so the two are updated together.
     */
    private float reviveProgress;
    /**
     * Ticks since the last revive help; addRevive resets it and tickDowned counts it up, with more
     * than 40 starting progress decay.
     */
    private int reviveIdle;
    private String lastReviver = "";
    /**
     * Whatever downed the ally, set in enterDowned and reused by bleedOut for the fall report or
     * the retreat chronicle entry.
     */
    private String downedBy = "";
    /** Game time of the last combat event. */
    private long lastCombat = -10_000L;
    /** Cached nameplate key, so the name is only rebuilt when it actually changes. */
    private String plate = "";
    /** Attributes need to be re-derived. */
    private boolean statsDirty = true;
    /** Last-stand chronicle rate limit. */
    private long lastLastStand = -100_000L;

    public AllyEntity(class_1299<? extends AllyEntity> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.method_5952(false);
        // no experience drops
        this.field_6194 = 0;
        if (this.method_5942() instanceof class_1409 nav) {
            nav.method_6363(true);
        }
    }

    public static class_5132.class_5133 createAttributes() {
        // Starting bases only; applyStats later rewrites bases through Compat.setBase from class,
        // level and traits.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23718, 0.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Defaults before any record arrives: an unhired ally of class bulwark, variant 0,
        // standing, with no revive progress.
        super.method_5693(builder);
        builder.method_56912(DATA_CLASS, "bulwark");
        builder.method_56912(DATA_OWNER, "");
        builder.method_56912(DATA_VARIANT, 0);
        builder.method_56912(DATA_DOWNED, 0);
        builder.method_56912(DATA_REVIVE, 0);
    }

    @Override
    protected void method_5959() {
        // Priorities order the goals: AllyDownedGoal at 0 comes before fall-back (1), revive (2),
        // the ranged and melee pair sharing 3, formation (5) and wandering (7), while
        // AllyTargetGoal is registered separately on field_6185.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(0, new AllyDownedGoal(this));
        field_6201.method_6277(1, new AllyFallBackGoal(this));
        field_6201.method_6277(2, new AllyReviveGoal(this));
        field_6201.method_6277(3, new AllyRangedGoal(this));
        field_6201.method_6277(3, new AllyMeleeGoal(this));
        field_6201.method_6277(5, new AllyFormationGoal(this));
        field_6201.method_6277(6, new class_4255(this, true));
        field_6201.method_6277(7, new AllyWanderGoal(this));
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(9, new class_1376(this));
        field_6185.method_6277(1, new AllyTargetGoal(this));
    }

    // ---- identity ----

    public AllyRecord record() { return record; }

    public void setRecord(AllyRecord r) {
        // repair() runs first so the synced copies and all later reads use the corrected record;
        // setting statsDirty and clearing plate make the next secondTick and refreshNameplate
        // rebuild attributes and name.
        record = r.repair();
        field_6011.method_12778(DATA_CLASS, record.classId);
        field_6011.method_12778(DATA_OWNER, record.owner);
        field_6011.method_12778(DATA_VARIANT, record.variant);
        statsDirty = true;
        plate = "";
    }

    public AllyClass allyClass() {
        // Where method_8608() is true only the synced DATA_CLASS is at hand, so that side looks
        // the class up from it; the other side reads record.classId directly.
        return ClassCatalog.get(method_37908().method_8608() ? field_6011.method_12789(DATA_CLASS) : record.classId);
    }

    public Role role() {
        return allyClass().role();
    }

    public String classId() { return field_6011.method_12789(DATA_CLASS); }

    public int variant() { return field_6011.method_12789(DATA_VARIANT); }

    public boolean isHired() {
        // Hired only means the owner string is non-empty; text that does not parse still counts as
        // hired while ownerId returns null.
        return !field_6011.method_12789(DATA_OWNER).isEmpty();
    }

    public UUID ownerId() {
        String id = field_6011.method_12789(DATA_OWNER);
        if (id.isEmpty()) return null;
        // Malformed text yields null instead of throwing, so isOwnedBy and owner() treat it as no
        // owner.
        try { return UUID.fromString(id); } catch (IllegalArgumentException e) { return null; }
    }

    @Override
    public UUID method_6139() {
        return ownerId();
    }

    public boolean isOwnedBy(class_1297 entity) {
        UUID owner = ownerId();
        // False when either side is missing, so a null entity or an unowned ally never matches.
        return owner != null && entity != null && owner.equals(entity.method_5667());
    }

    /** The hiring player, online and on this server, or null. */
    public class_3222 owner() {
        UUID id = ownerId();
        // Only a class_3218 level can look the player up; on any other level, or with no owner,
        // the result is null.
        if (id != null && method_37908() instanceof class_3218 server) {
            return server.method_8503().method_3760().method_14602(id);
        }
        return null;
    }

    // ---- downed / revive ----

    public boolean isDowned() {
        return field_6011.method_12789(DATA_DOWNED) > 0;
    }

    public int downedTicks() {
        return field_6011.method_12789(DATA_DOWNED);
    }

    public float reviveFraction() {
        // DATA_REVIVE holds a whole percentage, e.g. 37 gives 0.37.
        return field_6011.method_12789(DATA_REVIVE) / 100.0F;
    }

    // ---- behaviour inputs ----

    public class_2338 holdPos() { return holdPos; }

    public void setHoldPos(class_2338 pos) { holdPos = pos; }

    public long lastCombat() { return lastCombat; }

    public void markCombat() { lastCombat = Compat.gameTime(method_37908()); }

    public boolean inCombat() {
        // Combat lasts 100 ticks after markCombat; the -10,000 start keeps a newly created ally
        // out of combat.
        return Compat.gameTime(method_37908()) - lastCombat < 100L;
    }

    public void markStatsDirty() { statsDirty = true; }

    public void chronicle(Chronicle.Type type, String subject, String detail, int amount) {
        Chronicle.add(record.chronicle, new Chronicle.Entry(Compat.day(method_37908()), type, subject, detail, amount));
    }

    // ---- equipment & stats ----

    public void equipKit() {
        AllyClass c = allyClass();
        // The kit is built from the class's mainHand and offHand entries and replaces whatever
        // those two slots held.
        class_1799 main = Compat.stack(c.mainHand);
        class_1799 off = Compat.stack(c.offHand);
        method_5673(class_1304.field_6173, main);
        method_5673(class_1304.field_6171, off);
        // kit items never drop
        for (class_1304 slot : class_1304.values()) {
            method_5946(slot, 0F);
        }
    }

    /** Recompute the base attributes from class, level, traits, morale and the regalia set. */
    public void applyStats(boolean restoreHealth) {
        AllyClass c = allyClass();
        List<Trait> traits = record.traitList();
        double regalia = Warbands.regaliaPieces(this);

        // Damage multiplies four factors, e.g. class damage 6 with trait and morale multipliers of
        // 1.0 and two regalia pieces at 0.1 each gives 6 × 1.2 = 7.2.
        double maxHealth = c.health(record.level) * Progression.healthMultiplier(traits);
        double damage = c.damage(record.level)
                * Progression.damageMultiplier(traits, c.role())
                * Progression.moraleDamageMultiplier(record.morale)
                * (1.0 + regalia * FellowshipConfig.INSTANCE.regaliaDamagePerPiece);
        double knockback = c.knockbackResistance;
        // Trait bonuses add to the class base and the sum is capped at 1.0 below, e.g. 0.6 + 0.5
        // is stored as 1.0.
        for (Trait t : traits) knockback += t.knockbackBonus();

        Compat.setBase(this, "max_health", maxHealth);
        Compat.setBase(this, "damage", damage);
        Compat.setBase(this, "armor", c.armor(record.level));
        Compat.setBase(this, "speed", c.speed * Progression.speedMultiplier(traits));
        Compat.setBase(this, "knockback", Math.min(1.0, knockback));

        // A full heal is used on level-up and for unhired allies; otherwise health is only clamped
        // so a lowered maximum never leaves it above the cap.
        if (restoreHealth) method_6033(method_6063());
        else if (method_6032() > method_6063()) method_6033(method_6063());
        statsDirty = false;
    }

    /** Ranged damage reuses the damage attribute. */
    public float rangedDamage() {
        return (float) Compat.get(this, "damage");
    }

    public double preferredRange() {
        // Class range plus each trait's rangeBonus, with no cap applied.
        double range = allyClass().preferredRange;
        for (Trait t : record.traitList()) range += t.rangeBonus();
        return range;
    }

    // ---- down / revive / bleed-out ----

    private void enterDowned(class_1282 source) {
        class_1297 killer = source.method_5529();
        // The attacker's type name is preferred; without an attacker the source's method_5525 text
        // is recorded.
        downedBy = killer != null ? Compat.typeName(killer) : source.method_5525();
        // Health is held at the downed floor of 1 while the timer runs; bleedOut drops it to 0 for
        // a permanent death.
        method_6033(1.0F);
        // Example: 30 bleed-out seconds × 20 ticks × a trait multiplier of 0.5 gives 300 ticks;
        // anything under 20 is raised to 20, so the state always lasts at least 20 ticks.
        int ticks = (int) Math.round(FellowshipConfig.INSTANCE.bleedOutSeconds * 20 * bleedOutMultiplier());
        field_6011.method_12778(DATA_DOWNED, Math.max(20, ticks));
        field_6011.method_12778(DATA_REVIVE, 0);
        reviveProgress = 0F;
        method_18380(class_4050.field_18078);
        method_5980(null);
        method_5942().method_6340();
        method_5646();
        record.stats.downs++;
        // Each down costs 5 morale, never going below 0.
        record.morale = Math.max(0, record.morale - 5);
        chronicle(Chronicle.Type.DOWNED, downedBy, "", 0);
        Threat.forget(this);
        Warbands.allyDowned(this);
        if (method_37908() instanceof class_3218 server) Fx.downed(server, this);
        // Clearing plate forces the DOWNED label on the next nameplate refresh.
        plate = "";
    }

    private double bleedOutMultiplier() {
        double m = 1.0;
        // Trait multipliers compound, e.g. 1.5 and 0.8 give 1.2.
        for (Trait t : record.traitList()) m *= t.bleedOutMultiplier();
        return m;
    }

    /** Adds revive progress while downed; a full bar revives the ally. */
    public void addRevive(float fraction, String by, AllyEntity reviver) {
        // Ignored once standing, so further calls in the same tick add nothing.
        if (!isDowned()) return;
        reviveProgress += fraction;
        reviveIdle = 0;
        lastReviver = by;
        // The synced bar is truncated and capped at 100, e.g. 0.999 shows 99 until progress
        // reaches 1.0.
        field_6011.method_12778(DATA_REVIVE, Math.min(100, (int) (reviveProgress * 100F)));
        // Reaching 1.0 revives at once; players pass a null reviver, so only allies earn
        // revivesGiven.
        if (reviveProgress >= 1F) revive(by, reviver);
    }

    public void revive(String by, AllyEntity reviver) {
        // Both synced values are cleared first, so isDowned() is already false for everything
        // after, including Warbands.allyRevived.
        field_6011.method_12778(DATA_DOWNED, 0);
        field_6011.method_12778(DATA_REVIVE, 0);
        reviveProgress = 0F;
        method_18380(class_4050.field_18076);
        // Revived health is 40% of the maximum but at least 2, e.g. a maximum of 24 gives 9.6.
        method_6033(Math.max(2.0F, method_6063() * 0.4F));
        field_6008 = 60;
        record.stats.revivesReceived++;
        // Morale rises by 5, capped at 100.
        record.morale = Math.min(100, record.morale + 5);
        Chronicle.markRevived(record.chronicle, by);

        if (reviver != null && reviver != this) {
            reviver.record.stats.revivesGiven++;
            // The reviver gets chronicle entries for its first three revives, then only at
            // Chronicle.killMilestone counts.
            if (reviver.record.stats.revivesGiven <= 3 || Chronicle.killMilestone(reviver.record.stats.revivesGiven)) {
                reviver.chronicle(Chronicle.Type.REVIVED_OTHER, record.name, "", 0);
            }
        }
        if (method_37908() instanceof class_3218 server) Fx.revived(server, this);
        Warbands.allyRevived(this, by);
        plate = "";
    }

    private void bleedOut() {
        // Zeroing the timer first ends the downed state whichever branch follows.
        field_6011.method_12778(DATA_DOWNED, 0);
        if (FellowshipConfig.INSTANCE.permadeath) {
            Warbands.allyFell(this, downedBy);
            // all equipment drops on a permanent death
            for (class_1304 slot : class_1304.values()) method_5946(slot, 2F);
            // The downed floor of 1 would keep the body standing; at 0 the game lets it die.
            method_6033(0F);
            // The parent method is called directly: this class's method_6078 would see a hired
            // ally that is no longer downed and down it again.
            super.method_6078(method_48923().method_48830());
        } else {
            chronicle(Chronicle.Type.RETREATED, downedBy, "", 0);
            // Without permadeath the ally is handed to Warbands.retreat instead of dying.
            Warbands.retreat(this);
        }
    }

    private void tickDowned(class_3218 server) {
        // The decremented count is computed first but written back only at the end, after any
        // revive has had its chance.
        int left = field_6011.method_12789(DATA_DOWNED) - 1;
        if (method_18376() != class_4050.field_18078) method_18380(class_4050.field_18078);

        // crouching friendly players right next to the body revive it
        boolean helped = false;
        for (class_1657 p : server.method_18456()) {
            if (!p.method_7325() && Compat.isCrouching(p) && p.method_5858(this) <= 2.6 * 2.6
                    && Fellowship.isFriendly(this, p)) {
                // With reviveSeconds at 3 each helper adds 1/60 per tick, so one helper finishes
                // in 60 ticks and two in about 30. The early return below matters, since the final
                // write would otherwise set DATA_DOWNED back to left and down the ally again.
                addRevive(1F / (FellowshipConfig.INSTANCE.reviveSeconds * 20F), Compat.playerName(p), null);
                helped = true;
                // addRevive may have ended the downed state
                if (!isDowned()) return;
            }
        }
        // With no helper this tick reviveIdle counts up; past 40 idle ticks progress drops by 0.01
        // per tick, about one bar percent per tick, down to 0.
        if (!helped && ++reviveIdle > 40 && reviveProgress > 0F) {
            reviveProgress = Math.max(0F, reviveProgress - 0.01F);
            field_6011.method_12778(DATA_REVIVE, (int) (reviveProgress * 100F));
        }
        if (field_6012 % 4 == 0) Fx.reviveRing(server, this, reviveProgress, field_6012);

        // Example: with 1 tick left, left becomes 0 and bleedOut runs on this tick instead of
        // storing 0.
        if (left <= 0) {
            bleedOut();
        } else {
            field_6011.method_12778(DATA_DOWNED, left);
        }
    }

    // ---- Entity hooks ----

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage is handled only where method_8608() is false; the other side reports no hit.
        if (method_37908().method_8608()) return false;
        // Sources that pass Compat.bypassesInvulnerability skip the friendly-fire, downed and
        // dodge checks and go straight to the parent.
        if (!Compat.bypassesInvulnerability(source)) {
            class_1297 attacker = source.method_5529();
            // no friendly fire
            if (Fellowship.protects(this, attacker)) return false;
            if (isDowned()) return false; // a downed ally takes no further damage

            // A dodge needs a hired ally with LUCKY and a draw from field_5974 below the trait's
            // dodgeChance; it shows particles and takes no damage.
            if (isHired() && record.has(Trait.LUCKY)
                    && field_5974.method_43058() < Trait.LUCKY.dodgeChance()) {
                if (method_37908() instanceof class_3218 server) {
                    server.method_14199(class_2398.field_11204, method_23317(), method_23318() + 1.0, method_23321(), 6, 0.3, 0.3, 0.3, 0.02);
                }
                return false;
            }
            // Only class_1309 attackers restart the combat timer.
            if (attacker instanceof class_1309) markCombat();
        }
        return super.method_5643(source, amount);
    }

    /**
     * Bleed-out intercept. While hired, a lethal blow downs the ally instead of killing them;
     * permadeath, if configured, happens in {@link #bleedOut()} after the timer runs out.
     */
    @Override
    public void method_6078(class_1282 source) {
        // A hired, standing ally hit by a normal source is downed here and does not die.
        if (!method_37908().method_8608() && isHired() && !isDowned() && !Compat.bypassesInvulnerability(source)) {
            enterDowned(source);
            return;
        }
        // Reaching this point while hired means the ally was already downed or the source bypassed
        // invulnerability, so the death goes ahead and Warbands is told who caused it.
        if (!method_37908().method_8608() && isHired()) {
            Warbands.allyFell(this, source.method_5529() != null ? Compat.typeName(source.method_5529()) : source.method_5525());
        }
        super.method_6078(source);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Combat is marked and method_6104 is called for the main hand only when the parent
        // reports a hit.
        boolean hit = super.method_6121(target);
        if (hit) {
            markCombat();
            method_6104(class_1268.field_5808);
        }
        return hit;
    }

    /** Never attack a friend. */
    @Override
    public boolean method_18395(class_1309 target) {
        // The friend check comes first, so the parent is never asked about friends.
        return !Fellowship.isFriendly(this, target) && super.method_18395(target);
    }

    @Override
    public boolean method_5722(class_1297 other) {
        // Friends always pass; anyone else falls back to the parent rule.
        return Fellowship.isFriendly(this, other) || super.method_5722(other);
    }

    @Override
    public boolean method_33190() {
        // A downed ally always answers false.
        return !isDowned() && super.method_33190();
    }

    @Override
    public boolean method_5974(double distance) {
        // never despawn by distance
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return null;
    }

    // ---- ticking ----

    @Override
    public void method_6007() {
        super.method_6007();
        // Both sides run the parent first; serverTick runs only on a class_3218 level while
        // method_5805() holds.
        if (method_37908() instanceof class_3218 server && method_5805()) serverTick(server);
    }

    private void serverTick(class_3218 server) {
        // A blank name is filled by Warbands before any other step reads record.name.
        if (record.name.isEmpty()) Warbands.fillBlank(this);

        if (isDowned()) {
            tickDowned(server);
            // A downed ally skips secondTick and AllyCombat, but the nameplate still refreshes
            // every 10 ticks so its countdown stays current.
            if (field_6012 % 10 == 0) refreshNameplate();
            return;
        }
        // Resets the pose that enterDowned and tickDowned set, in case it remains once the ally is
        // standing.
        if (method_18376() == class_4050.field_18078) method_18380(class_4050.field_18076);

        // the once-a-second work is spread across allies by entity id
        if ((field_6012 + method_5628()) % 20 == 0) secondTick(server);
        if (isHired()) AllyCombat.tick(this);
        if (field_6012 % 10 == 0) refreshNameplate();
    }

    /** Runs once a second per ally. */
    private void secondTick(class_3218 server) {
        if (!isHired()) {
            // An unhired ally with leaveAt above 0 vanishes with particles once game time passes
            // it; 0 means no deadline.
            if (record.leaveAt > 0L && Compat.gameTime(server) > record.leaveAt) {
                server.method_14199(class_2398.field_11203, method_23317(), method_23318() + 1.0, method_23321(), 12, 0.3, 0.5, 0.3, 0.02);
                method_31472();
            }
            // Unhired allies rebuild stats only when dirty, and then with a full heal.
            if (statsDirty) applyStats(true);
            return;
        }

        Warbands.track(this);
        // Hired allies rebuild stats every second without healing, so morale and regalia changes
        // take effect within a second.
        applyStats(false);

        // hardy allies regenerate out of combat
        long now = Compat.gameTime(server);
        // secondTick runs every 20 ticks, so the 20-tick window in each 80 is normally hit once,
        // healing 1 about every 80 ticks while out of combat.
        if (record.has(Trait.HARDY) && !inCombat() && (now % 80) < 20 && method_6032() < method_6063()) {
            method_6025(1.0F);
        }
        // morale drifts once a minute, bounded below by the warband's floor
        if (now % 1200 < 20) {
            // The same window check on a 1200-tick period applies drift once a minute, and
            // clampMorale then bounds it by traits and Warbands.moraleFloor.
            record.morale = Progression.clampMorale(Progression.drift(record.morale),
                    record.traitList(), Warbands.moraleFloor(this));
        }
        method_19540(method_5968() != null);
    }

    // ---- progression hooks ----

    public void onKill(class_1309 victim, boolean boss) {
        record.stats.kills++;
        // Morale gains 1 per kill or 10 for a boss, capped at 100.
        record.morale = Math.min(100, record.morale + (boss ? 10 : 1));
        // The first kill records FIRST_BLOOD and later kills are recorded only at milestone
        // counts; a boss adds its own BOSS_KILL entry as well.
        if (record.stats.kills == 1) {
            chronicle(Chronicle.Type.FIRST_BLOOD, Compat.typeName(victim), "", 0);
        } else if (Chronicle.killMilestone(record.stats.kills)) {
            chronicle(Chronicle.Type.KILLS, "", "", record.stats.kills);
        }
        if (boss) {
            record.stats.bossKills++;
            chronicle(Chronicle.Type.BOSS_KILL, Compat.typeName(victim), "", 0);
        }

        // a kill while two or more of the warband are downed is a last stand, at most once a day
        long now = Compat.gameTime(method_37908());
        // Entries are spaced at least 24,000 game ticks apart; the -100,000 start lets the first
        // one through.
        if (Warbands.downedCount(this) >= 2 && now - lastLastStand > 24_000L) {
            lastLastStand = now;
            chronicle(Chronicle.Type.LAST_STAND, "", "", 0);
        }
    }

    public void gainXp(int amount) {
        int before = record.level;
        int gained = record.addXp(amount, Warbands.levelCap(this));
        // Only a positive result from addXp triggers the stat rebuild with full heal, the effect
        // and the title checks.
        if (gained > 0) {
            applyStats(true);
            if (method_37908() instanceof class_3218 server) Fx.levelUp(server, this);
            // Every level crossed is checked for a title, e.g. going from 4 to 7 checks 5, 6 and
            // 7.
            for (int l = before + 1; l <= record.level; l++) {
                if (Progression.titleLevel(l)) {
                    chronicle(Chronicle.Type.TITLE, Progression.title(l), "", 0);
                }
            }
            Warbands.allyLevelled(this, before);
        }
    }

    // ---- nameplate ----
    // The nameplate is the entity's own custom name, rebuilt only when its key changes.

    public void refreshNameplate() {
        AllyClass c = allyClass();
        String key;
        class_5250 name;
        if (isDowned()) {
            // Seconds round up: 41 ticks left shows 3s, 40 shows 2s.
            int seconds = (downedTicks() + 19) / 20;
            // A leading state letter keeps downed, for-hire and hired keys apart, and each key
            // holds only the shown values, so the countdown renames once per second although
            // refresh runs every 10 ticks.
            key = "d" + seconds + record.name;
            name = class_2561.method_43470("✚ " + record.name + " · DOWNED " + seconds + "s")
                    .method_27694(s -> s.method_27703(class_5251.method_27717(0xFF5555)));
        } else if (!isHired()) {
            // The for-hire key includes the Warbands price, so a price change rebuilds the name.
            int price = Warbands.price(this);
            key = "h" + price + record.level + record.fullName();
            name = class_2561.method_43470(record.fullName())
                    .method_27694(s -> s.method_27703(class_5251.method_27717(c.colorRgb())))
                    .method_10852(class_2561.method_43470(" · " + c.name + " " + record.level + " · " + price + " gold")
                            .method_27694(s -> s.method_27703(class_5251.method_27717(Fx.GOLD))));
        } else {
            key = "a" + record.level + record.name + c.name;
            name = class_2561.method_43470(record.name)
                    .method_27694(s -> s.method_27703(class_5251.method_27717(c.colorRgb())))
                    .method_10852(class_2561.method_43470(" · " + c.name + " " + record.level)
                            .method_27694(s -> s.method_27703(class_5251.method_27717(0xDDDDDD))));
        }
        // Matching keys skip the rename; other methods clear plate to force a rebuild.
        if (!key.equals(plate)) {
            plate = key;
            method_5665(name);
            method_5880(true);
        }
    }

    // ---- interaction & equipment ----

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Where method_8608() is true this returns field_5812 without acting; main-hand use by a
        // class_3222 goes to Warbands.interact, and anything else returns field_5811.
        if (method_37908().method_8608()) return class_1269.field_5812;
        if (player instanceof class_3222 sp && hand == class_1268.field_5808) {
            return Warbands.interact(this, sp, player.method_5998(hand));
        }
        return class_1269.field_5811;
    }

    /** Equip one item of the stack (shields go to the off hand), returning a copy of what was in the slot. */
    public class_1799 equip(class_1799 stack) {
        // A class_1802.field_8255 stack goes to the off hand; anything else goes to the slot
        // method_32326 picks.
        class_1304 slot = stack.method_31574(class_1802.field_8255) ? class_1304.field_6171 : method_32326(stack);
        class_1799 old = method_6118(slot).method_7972();
        method_5673(slot, stack.method_46651(1));
        // Unlike kit slots set to 0, equipped gear gets the same 2F chance that bleedOut uses when
        // dropping everything.
        method_5946(slot, 2F);
        return old;
    }

    // ---- persistence ----

    @Override
    public void method_5652(class_2487 tag) {
        // The record travels as one JSON string; the downed timer is saved beside it because it
        // lives only in synced data.
        super.method_5652(tag);
        tag.method_10582("Fellowship", record.toJson());
        tag.method_10569("FellowshipDowned", field_6011.method_12789(DATA_DOWNED));
        // holdPos is written only when set, and a missing key reads back as null.
        if (holdPos != null) tag.method_10544("FellowshipHold", holdPos.method_10063());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // setRecord runs first so class, owner and variant reach synced data and stats and
        // nameplate are marked stale; the downed count follows, with negative values clamped to 0.
        setRecord(AllyRecord.fromJson(tag.method_10558("Fellowship")));
        field_6011.method_12778(DATA_DOWNED, Math.max(0, tag.method_10550("FellowshipDowned")));
        holdPos = tag.method_10545("FellowshipHold") ? class_2338.method_10092(tag.method_10537("FellowshipHold")) : null;
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Where method_8608() is false, Warbands.untrack is told of each removal along with
        // reason.method_31486().
        if (!method_37908().method_8608()) Warbands.untrack(this, reason.method_31486());
        super.method_5650(reason);
    }

    public class_1924 method_48926() {
        // Returns the same object as method_37908(), typed as class_1924.
        return super.method_37908();
    }
}
