/*
 * Gives players a timed chance to have an ally spawn near a village close to them. tick checks
 * every 40 server ticks: the first check for a player only sets their next roll time in NEXT, and
 * later checks roll against sellswordChance once that time has passed. trySpawn finds a village
 * centre, checks the local and world caps, then tries up to 12 surface spots. rollLevel sets the
 * level from the day count and, when RasBridge reports one, the player's RPG level. forget removes
 * a player's entry from NEXT.
 */
package tn.nightbeam.better_with_gold.ally;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.AllyClass;
import tn.nightbeam.better_with_gold.core.ClassCatalog;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;

public final class Sellswords {
    /** Game time at which each player may next roll for a sellsword spawn. */
    private static final Map<UUID, Long> NEXT = new HashMap<>();
    private static final Random RANDOM = new Random();

    private Sellswords() {
    }

    public static void forget(class_3222 player) {
        // Without this call, a departed player's entry stays in NEXT.
        NEXT.remove(player.method_5667());
    }

    public static void tick(MinecraftServer server) {
        // Proceeds only when method_3780() % 40 is 7, so players are checked once every 40 ticks.
        if (!FellowshipConfig.INSTANCE.sellswordsSpawn || server.method_3780() % 40 != 7) return;
        FellowshipConfig cfg = FellowshipConfig.INSTANCE;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) continue;
            class_3218 level = Compat.level(player);
            long now = Compat.gameTime(level);
            Long next = NEXT.get(player.method_5667());
            if (next == null) {
                // The interval is multiplied by 20 to match the value from Compat.gameTime; 300
                // seconds gives 6000.
                NEXT.put(player.method_5667(), now + cfg.sellswordIntervalSeconds * 20L);
                continue;
            }
            if (now < next) continue;
            // The next time is moved forward before the chance roll, so a failed roll or a failed
            // spawn still waits a full interval.
            NEXT.put(player.method_5667(), now + cfg.sellswordIntervalSeconds * 20L);
            if (RANDOM.nextDouble() > cfg.sellswordChance) continue;
            trySpawn(level, player);
        }
    }

    /** Spawn a sellsword at a village near {@code player}; returns it, or null if nowhere fit. */
    public static AllyEntity trySpawn(class_3218 level, class_3222 player) {
        FellowshipConfig cfg = FellowshipConfig.INSTANCE;
        Optional<class_2338> centre = Compat.villageCentre(level, player.method_24515(), 96);
        if (centre.isEmpty()) return null;

        class_2338 bell = centre.get();
        List<AllyEntity> waiting = level.method_8390(AllyEntity.class,
                new class_238(bell).method_1014(64.0), a -> !a.isHired());
        // Both caps count the allies within 64 of the bell that are not hired; the world cap also
        // adds Warbands.liveCount().
        if (waiting.size() >= cfg.maxSellswordsNearVillage
                || Warbands.liveCount() + waiting.size() >= cfg.worldAllyCap) {
            return null;
        }

        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            int dist = 4 + RANDOM.nextInt(8);
            class_2338 top = Compat.surface(level,
                    bell.method_10263() + (int) Math.round(Math.cos(angle) * dist),
                    bell.method_10260() + (int) Math.round(Math.sin(angle) * dist));
            // A spot qualifies only if method_26215() holds at top and at the block above it, and
            // method_15769() holds for the fluid below.
            if (!level.method_8320(top).method_26215() || !level.method_8320(top.method_10084()).method_26215()
                    || !level.method_8316(top.method_10074()).method_15769()) {
                continue;
            }
            List<AllyClass> classes = ClassCatalog.enabled();
            AllyClass cls = classes.get(RANDOM.nextInt(classes.size()));
            int lv = rollLevel(level, player);
            return Warbands.spawn(level, cls, lv, class_243.method_24955(top), null);
        }
        return null;
    }

    public static int rollLevel(class_3218 level, class_3222 player) {
        // One to three, plus one per 8 days up to +8: on day 40 with nextInt returning 1 this
        // gives 1 + 1 + 5 = 7.
        int base = 1 + RANDOM.nextInt(3) + (int) Math.min(8L, Compat.day(level) / 8L);
        int rpg = RasBridge.level(player);
        if (rpg > 0) {
            // Roll near half the leader's RPG level, with a little spread.
            base = Math.max(base, rpg / 2 + RANDOM.nextInt(3));
        }
        // Clamped to [1, levelCap]; if levelCap is below 1, the result is still 1.
        return Math.max(1, Math.min(FellowshipConfig.INSTANCE.levelCap, base));
    }
}
