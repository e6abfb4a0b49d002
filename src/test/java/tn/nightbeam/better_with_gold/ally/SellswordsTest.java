/*
 * Checks sellswords, allies not yet hired: how they arrive near the village bell by the configured
 * interval and cap, how they wait and then leave, and how a blank ally entity placed in the world
 * is filled in as one.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.better_with_gold.registry.ModEntities;

class SellswordsTest {
    /** J21: near the bell sellswords turn up by the config, up to the cap, wait, and leave when their stay ends. */
    @Test
    void sellswordsComeWaitAndLeave() {
        TestGame.fresh();
        // A 3-second interval is 60 ticks and a 1-minute stay is 1200 ticks; the chance is set to
        // 1 and the cap to 2.
        config("sellswordIntervalSeconds", 3, "sellswordChance", 1, "sellswordStayMinutes", 1, "maxSellswordsNearVillage", 2);
        TestGame.ticks(60);
        assertTrue(allies().isEmpty(), "the first comes a full interval after the first sighting");
        TestGame.ticks(100);
        List<AllyEntity> waiting = allies();
        assertEquals(2, waiting.size(), "two, the cap, wait near the bell");
        for (AllyEntity a : waiting) {
            assertFalse(a.isHired());
            assertTrue(Math.hypot(a.method_23317() - Main.BELL_X, a.method_23321() - Main.BELL_Z) < 32);
            assertTrue(a.method_5477().getString().endsWith(" gold"), a.method_5477().getString());
        }
        // By tick 1040 no sellsword that came after tick 60 has stayed 1200 ticks; by tick 1440
        // every one that came by tick 160 has.
        TestGame.ticks(880);
        assertTrue(waiting.stream().noneMatch(AllyEntity::method_31481), "still waiting within the minute");
        TestGame.ticks(400);
        assertTrue(waiting.stream().allMatch(AllyEntity::method_31481), "gone once their stay ran out");
    }

    /** J21: an ally put into the world blank is filled in as a sellsword for hire. */
    @Test
    void blankAllyBecomesSellsword() {
        TestGame.fresh();
        AllyEntity blank = ModEntities.ALLY.get().method_5883(world());
        blank.method_5808(3, 65, 3, 0, 0);
        world().method_8649(blank);
        TestGame.ticks(2);
        assertFalse(blank.record().name.isEmpty());
        assertFalse(blank.isHired());
        assertTrue(blank.record().leaveAt > world().method_8510());
        // The name must have three parts split by ·, the last a price in gold.
        assertTrue(blank.method_5477().getString().matches(".+ · \\w+ \\d+ · \\d+ gold"), blank.method_5477().getString());
    }
}
