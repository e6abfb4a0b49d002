package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ThreatTableTest {
    private final UUID rogue = UUID.randomUUID();
    private final UUID archer = UUID.randomUUID();
    private final UUID tank = UUID.randomUUID();

    @Test
    void choiceFollowsTauntThenTopThreatWithHysteresis() {
        ThreatTable t = new ThreatTable();
        t.add(rogue, 10, 1);
        t.add(archer, 11, 2);
        // 11 doesn't beat 10 by 1.25, so the mob stays on the rogue; with no target it takes the top.
        assertEquals(rogue, t.choose(rogue, 1.25, 3));
        assertEquals(archer, t.choose(null, 1.25, 3));
        t.add(archer, 2, 4);
        assertEquals(archer, t.choose(rogue, 1.25, 5), "13 beats 12.5");

        // A taunt from a tank with no threat yet holds until its end, and leaves it level with the top.
        t.taunt(tank, 100, 160);
        assertEquals(13.0, t.get(tank));
        assertTrue(t.taunted(159));
        assertFalse(t.taunted(160));
        assertEquals(tank, t.choose(archer, 1.25, 120));
        assertEquals(tank, t.holder());
        assertEquals(tank, t.choose(tank, 1.25, 200), "after the taunt an even table keeps the tank");

        t.remove(tank);
        assertEquals(archer, t.choose(tank, 1.25, 201));
        assertEquals(13.0 / 23.0, t.share(archer), 1e-9);
    }
}
