/*
 * Checks how a downed ally comes back or is lost: crouching beside it as its leader or having a
 * mender in the band revives it, bleed-out sends it to camp for a 5-minute recovery, and with
 * permadeath bleed-out kills it and records it in the Remembrance. Each test builds the band with
 * the BandGame helpers, advances time with TestGame.ticks and reads the messages told to the
 * player and the /fellowship output.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;

class DownedTest {
    /** J23: a downed ally is revived by its crouching leader, then by a mender of the band. */
    @Test
    void revivedByCrouchingPlayerAndByMender() {
        class_3222 p = TestGame.fresh();
        AllyEntity reaver = down(recruit("reaver", 1));
        TestGame.ticks(10);
        // The leader is put one block along x from the downed reaver before crouching; the 110
        // crouching ticks that follow, 5.5 seconds, must cover the whole revival.
        p.method_5808(reaver.method_23317() + 1, 65, reaver.method_23321(), 0, 0);
        p.setSneaking(true);
        TestGame.ticks(110);
        assertFalse(reaver.isDowned());
        assertTrue(told("Tester pulled " + reaver.record().name + " back up."));
        // Crouching stops before the mender joins, so the second revival, asserted by the mender's
        // name, cannot be the leader's.
        p.setSneaking(false);
        AllyEntity mender = recruit("mender", 1);
        TestGame.ticks(60);
        down(reaver);
        TestGame.ticks(160);
        assertFalse(reaver.isDowned());
        assertTrue(told(mender.record().name + " pulled " + reaver.record().name + " back up."));
    }

    /** J23: at bleed-out an ally is carried back to camp to recover. */
    @Test
    void bleedOutRetreatsToCamp() {
        TestGame.fresh();
        // One second of bleed-out is 20 ticks, so the 40 ticks below cover it twice over.
        config("bleedOutSeconds", 1);
        String name = down(recruit("ranger", 1)).record().name;
        TestGame.ticks(40);
        assertTrue(told(name + " bled out and was carried back to camp. Ready again in 5 min."));
        assertTrue(TestGame.run("/fellowship").contains("0 in the world, 1 at camp, 0 fallen"));
        assertTrue(TestGame.run("/fellowship summon " + name).contains(name + " is still recovering (5 min)."));
    }

    /** J23: with permadeath, bleed-out is death, and the fallen join the Remembrance. */
    @Test
    void permadeathFallsIntoRemembrance() {
        TestGame.fresh();
        config("bleedOutSeconds", 1, "permadeath", true);
        AllyEntity ranger = down(recruit("ranger", 1));
        TestGame.ticks(40);
        assertFalse(ranger.method_5805());
        assertTrue(told(ranger.record().fullName() + " has fallen. Their name joins the Remembrance."));
        String fallen = TestGame.run("/fellowship remembrance");
        assertTrue(fallen.contains(" " + ranger.record().fullName() + ", Ranger 1. Fell on day 1 to Zombie."), fallen);
        assertFalse(allies().contains(ranger), "a second after bleed-out the body is gone");
        assertTrue(TestGame.run("/fellowship").contains("0 in the world, 0 at camp, 1 fallen"));
    }
}
