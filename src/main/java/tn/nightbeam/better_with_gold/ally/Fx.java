/*
 * Schedules particle and sound effects that play over several server ticks, and supplies the shape
 * helpers those effects are drawn with. play runs frame 0 right away and, for lengths above one,
 * queues a Job in the shared static JOBS list. tick must be called once per server tick: it runs
 * the next frame of every queued job and then drops the finished ones, while clear empties the
 * list. Each ability, revival and ceremony method fires its one-off sounds and bursts at once,
 * then passes a frame lambda to play that draws each frame with at, burst, ring, line and bolt.
 * JOBS is a plain ArrayList, so play, tick and clear share it without synchronisation.
 */
package tn.nightbeam.better_with_gold.ally;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

import tn.nightbeam.better_with_gold.compat.Compat;

/**
 * Server-side scheduled particle and sound effects.
 *
 * <p>An effect is a frame lambda played over a fixed number of server ticks. The job list is a
 * single static, stepped once per call to {@link #tick(MinecraftServer)}.
 */
public final class Fx {

    /** One scheduled effect: a frame lambda played a fixed number of server ticks. */
    private static final class Job {
        final class_3218 level;
        /**
         * Counts frames including frame 0; a job is removed once t reaches length, so frames 0
         * through length-1 each run once.
         */
        final int length;
        final java.util.function.IntConsumer frame;
        /**
         * Index of the next frame to run; play starts it at 1 because frame 0 has already run.
         */
        int t;

        Job(class_3218 level, int length, java.util.function.IntConsumer frame) {
            this.level = level;
            this.length = length;
            this.frame = frame;
        }
    }

    /**
     * After each tick this holds only jobs whose t is still below length; play adds only jobs with
     * t=1 and length above 1.
     */
    private static final List<Job> JOBS = new ArrayList<>();

    /** Cap on in-flight effects. */
    private static final int MAX_JOBS = 400;

    /**
     * 24-bit colour values passed to Compat.dust by the effects below to tint dust particles.
     */
    public static final int GOLD = 0xF2C94C;
    public static final int GOLD_PALE = 0xFFE89A;
    public static final int STEEL = 0x9ECBFF;
    public static final int BLOOD = 0xE5534B;
    public static final int ARCANE = 0xB07CFF;
    public static final int ARCANE_CORE = 0xE6D4FF;
    public static final int HEAL = 0x8EE07A;
    public static final int EMBER = 0x7A1E1E;

    private Fx() {
    }

    /**
     * Play an effect. The lambda receives the frame index (0 on the spawn tick) and should be a
     * pure particle emitter: {@code (t) -> { ... }}.
     */
    public static void play(class_3218 level, int length, java.util.function.IntConsumer frame) {
        // Frame 0 runs in the calling tick even when the job is not queued, so an effect of length
        // 1, or one turned away because MAX_JOBS jobs are pending, still shows its first frame.
        frame.accept(0);
        // Example: play(level, 8, f) runs f(0) now and queues a job with t=1, and the next seven
        // tick calls run f(1) through f(7).
        if (length <= 1 || JOBS.size() >= MAX_JOBS) return;
        Job job = new Job(level, length, frame);
        job.t = 1;
        JOBS.add(job);
    }

    /** Step every in-flight effect once. */
    public static void tick(MinecraftServer server) {
        // Skips copying the list on the common tick where nothing is playing.
        if (JOBS.isEmpty()) return;
        // Iterate a snapshot so an effect can spawn another one mid-frame without a CME.
        List<Job> now = new ArrayList<>(JOBS);
        // A job that play adds during this loop is not in the snapshot, so its frame 1 runs on the
        // next tick.
        for (Job job : now) {
            try {
                job.frame.accept(job.t);
            } catch (RuntimeException ignored) {
                job.t = job.length; // a broken effect must never take the whole tick down
            }
            // After an exception t ends up at length+1, which still meets the removal test below,
            // so a failing job runs no more frames.
            job.t++;
        }
        // Removal walks JOBS itself after all frames have run, so jobs added mid-loop (t=1) are
        // kept.
        java.util.Iterator<Job> it = JOBS.iterator();
        while (it.hasNext()) {
            Job job = it.next();
            if (job.t >= job.length) it.remove();
        }
    }

    /**
     * Drops every pending effect without running its remaining frames.
     */
    public static void clear() {
        JOBS.clear();
    }

    /* ---- shape helpers -------------------------------------------------- */

    /** One particle at a point. */
    static void at(class_3218 level, class_2394 particle, double x, double y, double z) {
        level.method_14199(particle, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * The same spread is passed for all three axes, so the scatter is equal in every direction.
     */
    static void burst(class_3218 level, class_2394 particle, class_243 center, int count,
            double spread, double speed) {
        level.method_14199(particle, center.field_1352, center.field_1351, center.field_1350,
                count, spread, spread, spread, speed);
    }

    static void ring(class_3218 level, class_243 center, double radius, class_2394 particle,
            int points, double phase) {
        // Points are spaced evenly by angle from phase; sin drives x and cos drives z while y
        // stays at the centre's height, so the ring lies flat. Example: points=4, phase=0 gives
        // angles 0, π/2, π and 3π/2, which place particles at +z, +x, -z and -x, each radius away.
        for (int i = 0; i < points; i++) {
            double a = phase + Math.PI * 2.0 * i / points;
            at(level, particle, center.field_1352 + Math.sin(a) * radius, center.field_1351,
                    center.field_1350 + Math.cos(a) * radius);
        }
    }

    static void line(class_3218 level, class_243 from, class_243 to, class_2394 particle,
            double perBlock) {
        class_243 d = to.method_1020(from);
        // steps is d.method_1033() times perBlock, truncated, but never below 2. The loop runs i
        // from 0 through steps inclusive, so both ends get a particle and steps+1 are drawn: a
        // value of 1.0 with perBlock 5.0 gives 5 steps and 6 particles.
        int steps = Math.max(2, (int) (d.method_1033() * perBlock));
        for (int i = 0; i <= steps; i++) {
            class_243 q = from.method_1019(d.method_1021((double) i / steps));
            at(level, particle, q.field_1352, q.field_1351, q.field_1350);
        }
    }

    /**
     * A jagged bolt: a core line jittered at each kink, plus one glow particle at the end.
     */
    static void bolt(class_3218 level, class_243 from, class_243 to, class_2394 core,
            class_2394 glow, class_5819 r) {
        class_243 d = to.method_1020(from);
        // Segment count grows by 1.5 for each unit of d.method_1033(), with a floor of 3.
        int kinks = Math.max(3, (int) (d.method_1033() * 1.5));
        class_243 prev = from;
        for (int k = 1; k <= kinks; k++) {
            class_243 next = from.method_1019(d.method_1021((double) k / kinks));
            // Only the inner kinks are jittered, so the last segment ends exactly at to and the
            // bolt stays joined to its target.
            if (k < kinks) {
                double j = 0.35;
                next = next.method_1031((r.method_43058() - 0.5) * j,
                        (r.method_43058() - 0.5) * j, (r.method_43058() - 0.5) * j);
            }
            // Each segment is drawn at 6 particles per unit; line's floor of 2 steps gives even a
            // very short segment 3 particles.
            line(level, prev, next, core, 6.0);
            prev = next;
        }
        at(level, glow, to.field_1352, to.field_1351, to.field_1350);
    }

    /** Where a mob's torso is: the natural anchor for hit and cast effects. */
    static class_243 chest(class_1297 entity) {
        // Adds 0.6 times method_17682() to the height; for a value of 1.8 that is 1.08.
        return entity.method_19538().method_1031(0.0, entity.method_17682() * 0.6, 0.0);
    }

    static void sound(class_3218 level, class_243 at, String id, float volume, float pitch) {
        Compat.playSound(level, at.field_1352, at.field_1351, at.field_1350, id, volume, pitch);
    }

    /* ================================================================ *
     *  Ability effects.                                                 *
     * ================================================================ */

    /** Challenge: ground pulse, rising rings, taunt lines drawn to the caller. */
    public static void challenge(class_3218 level, AllyEntity ally, double radius,
            List<? extends class_1309> pulled) {
        // Raised 0.15 so the ground rings and burst sit just above the floor.
        class_243 feet = ally.method_19538().method_1031(0.0, 0.15, 0.0);
        class_243 chest = chest(ally);

        // These sounds and the burst fire once when the ability is cast; only the rings and lines
        // below are scheduled.
        sound(level, feet, "minecraft:entity.ravager.roar", 0.55f, 1.45f);
        sound(level, feet, "minecraft:block.bell.use", 0.7f, 0.55f);
        sound(level, feet, "minecraft:item.shield.block", 0.9f, 0.75f);
        burst(level, class_2398.field_11203, feet, 14, 0.5, 0.06);

        play(level, 8, t -> {
            // Frame t uses fraction (t+1)/8 of the way from 0.6 to 0.85 of radius. With radius 6,
            // frame 0 gives 0.6 + 4.5/8 ≈ 1.16 and frame 7 reaches 5.1.
            double r = 0.6 + (radius * 0.85 - 0.6) * (t + 1) / 8.0;
            // Point count rises with t, from 18 on frame 0 to 39 on frame 7, so the ring keeps its
            // density as it widens; the upper ring's negative phase turns it the other way.
            ring(level, feet, r, Compat.dust(Fx.STEEL, 1.5f), 18 + t * 3, t * 0.2);
            ring(level, feet.method_1031(0.0, 0.9, 0.0), r * 0.8, class_2398.field_11208, 10 + t,
                    -t * 0.25);
            // Taunt lines are drawn only on frame 2, from the ally's chest as it was at cast time
            // to each mob's current chest. pulled is read again on every frame, so later changes
            // to that list show up in the effect.
            if (t == 2) {
                for (class_1309 mob : pulled) {
                    line(level, chest, chest(mob), Compat.dust(Fx.BLOOD, 0.9f), 5.0);
                    burst(level, class_2398.field_11231,
                            mob.method_19538().method_1031(0.0, mob.method_17682() + 0.35, 0.0), 1, 0, 0);
                }
            }
            if (t >= 3) {
                for (class_1309 mob : pulled) {
                    // Dead mobs drop out of the orbit, but the job still runs its remaining
                    // frames.
                    if (!mob.method_5805()) continue;
                    // Each live mob gets one blood particle that circles it at 0.6, turning 0.9
                    // radians and climbing 0.12 per frame.
                    double a = t * 0.9;
                    class_243 c = mob.method_19538();
                    at(level, Compat.dust(Fx.BLOOD, 1.0f), c.field_1352 + Math.sin(a) * 0.6,
                            c.field_1351 + 0.2 + t * 0.12, c.field_1350 + Math.cos(a) * 0.6);
                }
            }
        });
    }

    /** Whirl: sweeping arcs around the ally, hit effects on each mob. */
    public static void whirl(class_3218 level, AllyEntity ally, double radius,
            List<? extends class_1309> hit) {
        class_243 c = ally.method_19538().method_1031(0.0, 0.9, 0.0);

        sound(level, c, "minecraft:entity.player.attack.sweep", 1.0f, 0.85f);
        sound(level, c, "minecraft:item.trident.riptide_1", 0.45f, 1.7f);

        play(level, 6, t -> {
            // The angle moves π/9 per unit of t*6+k, so each frame advances six units (2π/3) and
            // its three particles fill the first half of that gap. method_36454() is converted
            // from degrees to radians and read on every frame, so the sweep follows where the ally
            // faces now.
            double r = radius * 0.85;
            for (int k = 0; k < 3; k++) {
                double a = (t * 6 + k) * (Math.PI / 9.0) + ally.method_36454() * Math.PI / 180.0;
                at(level, class_2398.field_11227, c.field_1352 + Math.sin(a) * r,
                        c.field_1351 + 0.1 * Math.sin(t), c.field_1350 + Math.cos(a) * r);
                // A second particle trails 0.3 radians behind at 90% of the radius.
                at(level, class_2398.field_11205, c.field_1352 + Math.sin(a - 0.3) * r * 0.9,
                        c.field_1351, c.field_1350 + Math.cos(a - 0.3) * r * 0.9);
            }
            // Hit bursts play only on frame 1, one tick after the cast.
            if (t == 1) for (class_1309 mob : hit) {
                burst(level, class_2398.field_11208, chest(mob), 8, 0.25, 0.25);
                burst(level, class_2398.field_11209, chest(mob), 2, 0.2, 0.1);
            }
        });
    }

    /** Volley: launch puff, then trails on the arrows while in flight. */
    public static void volley(class_3218 level, AllyEntity ally, List<? extends class_1297> arrows) {
        class_243 bow = ally.method_33571().method_1019(ally.method_5720().method_1021(0.8));

        sound(level, bow, "minecraft:item.crossbow.shoot", 0.8f, 1.25f);
        sound(level, bow, "minecraft:entity.arrow.shoot", 1.0f, 0.9f);
        burst(level, class_2398.field_11205, bow, 10, 0.15, 0.3);

        play(level, 24, t -> {
            for (class_1297 arrow : arrows) {
                // An arrow stops leaving a trail once it is no longer alive or method_24828() is
                // true, but the job still runs all 24 frames.
                if (!arrow.method_5805() || arrow.method_24828()) continue;
                class_243 p = arrow.method_19538();
                at(level, Compat.dust(Fx.HEAL, 0.8f), p.field_1352, p.field_1351, p.field_1350);
                if (t % 2 == 0) at(level, class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350);
            }
        });
    }

    /** Mend: an arc of gold flies to the patient, then strands spiral up around them. */
    public static void mend(class_3218 level, AllyEntity mender, class_1309 patient) {
        class_243 from = chest(mender).method_1019(mender.method_5720().method_1021(0.3));

        sound(level, from, "minecraft:block.amethyst_block.chime", 1.0f, 1.35f);

        play(level, 18, t -> {
            // Frames 0–5 draw the arc in six pieces, each from fraction t/6 to (t+1)/6, so it
            // reaches the patient on frame 5. Frames 6–17 draw the spiral.
            if (t < 6) {
                // An arc through the air to the patient's chest.
                class_243 to = chest(patient);
                class_243 point = mendArc(from, to, (t + 1) / 6.0);
                line(level, mendArc(from, to, t / 6.0), point, Compat.dust(Fx.GOLD_PALE, 1.3f), 8.0);
                at(level, class_2398.field_11207, point.field_1352, point.field_1351, point.field_1350);
                if (t == 5) {
                    sound(level, to, "minecraft:entity.allay.item_given", 0.8f, 1.4f);
                    burst(level, class_2398.field_11201, to.method_1031(0.0, 0.6, 0.0), 2, 0.3, 0.0);
                    burst(level, class_2398.field_11207, to, 6, 0.25, 0.04);
                    ring(level, patient.method_19538().method_1031(0.0, 0.1, 0.0), 0.75,
                            Compat.dust(Fx.GOLD, 1.2f), 20, 0.0);
                }
                // Keeps the spiral from drawing while the arc is still in flight.
                return;
            }
            if (!patient.method_5805()) return;
            // k counts spiral frames from 0 to 11.
            int k = t - 6;
            class_243 c = patient.method_19538();
            int[] strands = {Fx.GOLD, Fx.HEAL, Fx.GOLD_PALE};
            for (int s = 0; s < strands.length; s++) {
                // Three strands spaced 2π/3 apart turn 0.7 radians and climb 0.17 per frame; on
                // k=11 they stand 0.1 + 1.87 above the base.
                double a = k * 0.7 + s * 2 * Math.PI / strands.length;
                at(level, Compat.dust(strands[s], 1.2f), c.field_1352 + Math.sin(a) * 0.6,
                        c.field_1351 + 0.1 + k * 0.17, c.field_1350 + Math.cos(a) * 0.6);
            }
            // Fires on k = 0, 3, 6 and 9.
            if (k % 3 == 0) {
                at(level, class_2398.field_11211, c.field_1352, c.field_1351 + 0.3 + k * 0.15, c.field_1350);
            }
        });
    }

    /**
     * Adds 0.7·sin(uπ) to the height of the point at fraction u between from and to. That term is
     * 0 at u=0 and u=1 and 0.7 at u=0.5, so the path bows upward between the ends.
     */
    private static class_243 mendArc(class_243 from, class_243 to, double u) {
        return from.method_1019(to.method_1020(from).method_1021(u))
                .method_1031(0.0, Math.sin(u * Math.PI) * 0.7, 0.0);
    }

    /** Arcane bolt: two jagged bolts from the caster to the target, with an impact burst. */
    public static void arcaneBolt(class_3218 level, AllyEntity ally, class_243 from, class_1309 target) {
        class_243 to = chest(target);
        class_5819 r = ally.method_59922();
        // Both bolts draw successive values from the same r, so their kinks differ and the two
        // lines split apart between their shared ends.
        bolt(level, from, to, Compat.dust(Fx.ARCANE, 0.8f), class_2398.field_11207, r);
        bolt(level, from, to, class_2398.field_29644, class_2398.field_29644, r);
        // Nothing here is scheduled; the whole effect is drawn in the calling tick.
        burst(level, class_2398.field_11249, to, 8, 0.2, 0.05);
        burst(level, Compat.dust(Fx.ARCANE_CORE, 1.4f), to, 6, 0.15, 0.0);
        sound(level, from, "minecraft:entity.evoker.cast_spell", 0.7f, 1.7f);
        sound(level, to, "minecraft:block.amethyst_block.hit", 0.8f, 0.6f);
    }

    /** Arc storm: expanding rings, a visual lightning strike, bolts forking to every hit mob. */
    public static void arcStorm(class_3218 level, AllyEntity ally, class_1309 target, double radius,
            List<? extends class_1309> hit) {
        class_243 ground = target.method_19538().method_1031(0.0, 0.1, 0.0);
        class_5819 r = ally.method_59922();

        Compat.visualLightning(level, ground.field_1352, ground.field_1351, ground.field_1350);
        sound(level, ground, "minecraft:item.trident.thunder", 0.6f, 1.25f);
        sound(level, ground, "minecraft:entity.illusioner.cast_spell", 0.9f, 0.8f);

        play(level, 10, t -> {
            // Radius starts at one third of radius on frame 0 ((0+2)/6) and reaches the full
            // radius from frame 4 on, where the min caps it at 1.
            double rr = radius * Math.min(1.0, (t + 2) / 6.0);
            ring(level, ground, rr, Compat.dust(Fx.ARCANE, 1.6f), 24, t * 0.15);
            // The inner ring at 0.55 of the radius is drawn only on even frames and turns the
            // opposite way.
            if (t % 2 == 0) ring(level, ground, rr * 0.55, class_2398.field_11215, 12, -t * 0.2);

            // Forks fire on frames 1 and 4. The target itself gets only the burst, and a dead mob
            // other than the target also gets the burst but no bolt.
            if (t == 1 || t == 4) {
                for (class_1309 mob : hit) {
                    if (mob != target && mob.method_5805()) {
                        bolt(level, chest(target), chest(mob), Compat.dust(Fx.ARCANE_CORE, 0.7f),
                                class_2398.field_29644, r);
                    }
                    burst(level, class_2398.field_29644, chest(mob), 8, 0.3, 0.2);
                }
            }
        });
    }

    /* ================================================================ *
     *  Revival effects.                                                 *
     * ================================================================ */

    /** The instant an ally is downed. */
    public static void downed(class_3218 level, AllyEntity ally) {
        class_243 c = ally.method_19538().method_1031(0.0, 0.4, 0.0);
        burst(level, class_2398.field_11209, c, 10, 0.4, 0.1);
        burst(level, Compat.dust(Fx.BLOOD, 1.4f), c, 16, 0.5, 0.0);
        sound(level, c, "minecraft:entity.player.big_fall", 1.0f, 0.7f);
        sound(level, c, "minecraft:entity.player.hurt", 1.0f, 0.6f);
        sound(level, c, "minecraft:block.bell.resonate", 0.25f, 0.5f);

        // Ash rises from where they fell for a while.
        play(level, 30, t -> {
            // Fires on frames 0, 5, …, 25 and reads the ally's position each time, so the ash
            // follows the ally and stops while it is not alive.
            if (t % 5 == 0 && ally.method_5805()) {
                at(level, class_2398.field_23114, ally.method_23317() + (ally.method_59922().method_43058() - 0.5) * 0.6,
                        ally.method_23318() + 0.3, ally.method_23321() + (ally.method_59922().method_43058() - 0.5) * 0.6);
            }
        });
    }

    /**
     * The revive ring: progress fills the ember circle with gold light; an empty ring pulses red
     * every 20 ticks.
     */
    public static void reviveRing(class_3218 level, AllyEntity ally, float progress, long tick) {
        // Draws a single frame per call without scheduling anything; tick matters only for the
        // pulse on an empty ring.
        int points = 24;
        // progress is clamped to [0, 1] before rounding: 0.5 lights 12 of the 24 points, while
        // 0.02 rounds to 0 and counts as empty.
        int lit = Math.round(points * Math.max(0f, Math.min(1f, progress)));
        double r = 1.1;
        for (int i = 0; i < points; i++) {
            double a = Math.PI * 2.0 * i / points;
            // Points with an index below lit are gold, so the ring fills in order of angle,
            // starting from +z.
            boolean on = i < lit;
            at(level, Compat.dust(on ? Fx.GOLD : Fx.EMBER, on ? 1.0f : 0.6f),
                    ally.method_23317() + Math.sin(a) * r, ally.method_23318() + 0.12,
                    ally.method_23321() + Math.cos(a) * r);
        }
        // A spark at the edge of the filled part.
        if (lit > 0 && lit < points) {
            // Placed at the angle of index lit, the first unlit point; it is skipped when the ring
            // is empty or full.
            double a = Math.PI * 2.0 * lit / points;
            at(level, class_2398.field_11207, ally.method_23317() + Math.sin(a) * r,
                    ally.method_23318() + 0.2, ally.method_23321() + Math.cos(a) * r);
        }
        // The red pulse shows only while no point is lit, and only on ticks that are multiples of
        // 20.
        if (lit == 0 && tick % 20 == 0) {
            ring(level, ally.method_19538().method_1031(0.0, 0.12, 0.0), 0.7,
                    Compat.dust(Fx.BLOOD, 1.1f), 12, 0.0);
        }
    }

    /** Burst and rising sparkles when an ally is revived. */
    public static void revived(class_3218 level, AllyEntity ally) {
        class_243 c = ally.method_19538();
        burst(level, class_2398.field_11220, c.method_1031(0.0, 1.0, 0.0), 30, 0.4, 0.35);
        sound(level, c, "minecraft:item.totem.use", 0.35f, 1.4f);
        sound(level, c, "minecraft:block.beacon.activate", 0.5f, 1.6f);
        play(level, 12, t -> {
            for (int k = 0; k < 3; k++) {
                // Three sparkles per frame, stacked 0.1 apart, rise 0.3 per frame from the revive
                // spot captured at call time.
                at(level, class_2398.field_11207,
                        c.field_1352 + (ally.method_59922().method_43058() - 0.5) * 0.3,
                        c.field_1351 + t * 0.3 + k * 0.1,
                        c.field_1350 + (ally.method_59922().method_43058() - 0.5) * 0.3);
            }
            // Widens by 0.12 per frame from 0.4, reaching 1.72 on frame 11.
            ring(level, c.method_1031(0.0, 0.1, 0.0), 0.4 + t * 0.12,
                    Compat.dust(Fx.GOLD_PALE, 1.2f), 16, t * 0.3);
        });
    }

    /** Level-up: gold spirals rising, then a burst overhead. */
    public static void levelUp(class_3218 level, AllyEntity ally) {
        class_243 c = ally.method_19538();
        sound(level, c, "minecraft:entity.player.levelup", 0.6f, 1.2f);
        sound(level, c, "minecraft:entity.firework_rocket.twinkle", 0.6f, 1.1f);
        play(level, 16, t -> {
            for (int s = 0; s < 2; s++) {
                // Two spirals offset by π stay opposite each other, turning 0.8 radians and rising
                // 0.13 per frame.
                double a = t * 0.8 + s * Math.PI;
                at(level, Compat.dust(Fx.GOLD, 1.1f), ally.method_23317() + Math.sin(a) * 0.7,
                        ally.method_23318() + t * 0.13, ally.method_23321() + Math.cos(a) * 0.7);
            }
            // Frame 15 is the last of the 16, so the overhead burst ends the effect.
            if (t == 15) {
                burst(level, class_2398.field_11248, ally.method_19538().method_1031(0.0, ally.method_17682() + 0.3, 0.0),
                        20, 0.1, 0.12);
                burst(level, class_2398.field_11211, ally.method_19538().method_1031(0.0, 1.2, 0.0), 8, 0.4, 0.1);
            }
        });
    }

    /** Hiring oath: sounds, a burst and rising gold rings. */
    public static void oath(class_3218 level, AllyEntity ally) {
        class_243 c = ally.method_19538();
        sound(level, c, "minecraft:item.armor.equip_gold", 1.0f, 1.0f);
        sound(level, c, "minecraft:block.bell.use", 0.4f, 1.4f);
        sound(level, c, "minecraft:entity.player.levelup", 0.35f, 1.7f);
        burst(level, class_2398.field_29642, c.method_1031(0.0, 1.2, 0.0), 18, 0.45, 0.6);
        // Each frame draws one ring 0.2 higher than the one before, stacking from 0.1 up to 1.9
        // over the ten frames.
        play(level, 10, t -> ring(level, c.method_1031(0.0, 0.1 + t * 0.2, 0.0), 0.75,
                Compat.dust(Fx.GOLD, 1.0f), 12, t * 0.5));
    }

    /** Banner planted: horn call, a burst and widening gold rings. */
    public static void bannerPlanted(class_3218 level, class_243 foot) {
        sound(level, foot, "minecraft:item.goat_horn.sound.0", 1.0f, 1.0f);
        sound(level, foot, "minecraft:item.trident.thunder", 0.25f, 1.6f);
        sound(level, foot, "minecraft:block.bell.use", 0.6f, 0.8f);
        burst(level, class_2398.field_11220, foot.method_1031(0.0, 1.5, 0.0), 40, 0.6, 0.4);
        play(level, 14, t -> {
            // Radius 0.6 + 0.55t reaches 7.75 on frame 13, while the point count grows from 20 to
            // 46 to keep the ring dense.
            ring(level, foot.method_1031(0.0, 0.1, 0.0), 0.6 + t * 0.55,
                    Compat.dust(Fx.GOLD, 1.6f), 20 + t * 2, t * 0.1);
            at(level, class_2398.field_11207, foot.field_1352, foot.field_1351 + t * 0.18, foot.field_1350);
        });
    }
}
