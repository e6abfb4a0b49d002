/*
 * Checks the threat a mob keeps for each attacker: the zombie targets whoever built the most
 * threat rather than whoever hit last, a ThreatLabelEntity riding the mob names that target and
 * its share, a bulwark's challenge taunts the zombie off the leader, and a mender's heals add
 * threat.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import net.minecraft.class_1642;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;

class ThreatTest {
    /**
     * Returns the name text of the first ThreatLabelEntity riding the mob, or null when none rides
     * it.
     */
    private static String label(class_1642 mob) {
        return mob.getPassengerList().stream().filter(e -> e instanceof ThreatLabelEntity)
                .map(e -> e.method_5477().getString()).findFirst().orElse(null);
    }

    /** J24: the zombie turns to the ally who out-damaged the leader, even when the leader struck last; the label names them. */
    @Test
    void damageTurnsMobAndLabelShowsLeader() {
        class_3222 p = TestGame.fresh();
        AllyEntity reaver = recruit("reaver", 1);
        class_1642 zombie = zombie(4, 4, 200, 200);
        assertTrue(p.attack(zombie));
        TestGame.ticks(60);
        String label = label(zombie);
        assertNotNull(label);
        // The label must name the reaver with a percentage; stripping every non-digit leaves that
        // percentage, which must exceed 50.
        assertTrue(label.matches("▶ " + reaver.record().name + " (\\d+)%") && Integer.parseInt(label.replaceAll("\\D", "")) > 50, label);
        TestGame.run("/fellowship order fall_back");
        assertTrue(p.attack(zombie));
        TestGame.ticks(1);
        // One tick after the player's blow the zombie turns to the player; 12 ticks later the
        // threat leader takes it back.
        assertSame(p, zombie.method_5968(), "struck last by the player");
        TestGame.ticks(12);
        assertSame(reaver, zombie.method_5968(), "back to the threat leader");
        config("aggroLabels", false);
        assertNull(label(zombie));
        // Turning labels off takes them off the zombie and out of the world entirely.
        assertTrue(world().method_8390(ThreatLabelEntity.class, null, e -> true).isEmpty());
    }

    /** J24: a tank's challenge taunts the zombie off the leader, shown on the label; a mender's heals add threat. */
    @Test
    void tauntHoldsTheMobAndHealsAddThreat() {
        class_3222 p = TestGame.fresh();
        AllyEntity tank = recruit("bulwark", 1);
        AllyEntity mender = recruit("mender", 1);
        // The leader is left at 6 so the mender has healing to do, checked later as health above
        // 6.
        p.method_6033(6);
        class_1642 zombie = zombie(3, 5, 200, 200);
        assertTrue(p.attack(zombie));
        String taunted = null;
        // Polls each tick for up to 60 ticks and keeps the first label text that starts with the
        // tank's challenge.
        for (int i = 0; i < 60 && taunted == null; i++) {
            TestGame.ticks(1);
            if (label(zombie) != null && label(zombie).startsWith("TAUNTED ⚔ " + tank.record().name)) taunted = label(zombie);
        }
        assertNotNull(taunted, "the challenge shows on the label");
        TestGame.ticks(10);
        assertSame(tank, zombie.method_5968());
        TestGame.ticks(30);
        assertTrue(p.method_6032() > 6);
        assertTrue(Threat.table(zombie).get(mender.method_5667()) > 0, "healing the leader drew threat");
    }
}
