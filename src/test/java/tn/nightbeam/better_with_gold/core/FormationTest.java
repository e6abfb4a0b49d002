/*
 * Checks how Formation sorts members by role and places slots, how offsets turn with the leader's
 * yaw into x and z pairs, and how Order and Formation parse text with a fallback.
 */
package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class FormationTest {
    @Test
    void membersOrderByRoleAndSlotsTurnWithTheLeader() {
        // Tanks come first, then melee, then healer; within a role the input order holds, so tank1
        // stays ahead of tank2.
        List<String> order = Formation.order(List.of(
                new Formation.Member<>("mender", Role.HEALER), new Formation.Member<>("tank1", Role.TANK),
                new Formation.Member<>("reaver", Role.MELEE), new Formation.Member<>("tank2", Role.TANK)));
        assertEquals(List.of("tank1", "tank2", "reaver", "mender"), order);

        // Column: two blocks behind. Facing +z that is -z; facing +x (yaw -90) it is -x.
        Formation.Offset behind = Formation.COLUMN.offsets(List.of(Role.TANK, Role.HEALER)).get(0);
        assertArrayEquals(new double[]{0, -2}, behind.toWorld(0), 1e-9);
        assertArrayEquals(new double[]{-2, 0}, behind.toWorld(-90), 1e-9);
        // One block right and one ahead, facing -z (yaw 180): right is +x.
        assertArrayEquals(new double[]{1, -1}, new Formation.Offset(1, 1).toWorld(180), 1e-9);

        // Line: the tank ahead, the two others abreast behind, centred.
        assertEquals(List.of(new Formation.Offset(0, 2), new Formation.Offset(-1, -2), new Formation.Offset(1, -2)),
                Formation.LINE.offsets(List.of(Role.TANK, Role.RANGED, Role.HEALER)));
        // Each formation gives exactly one slot for each of the five roles passed in.
        for (Formation f : Formation.values()) {
            assertEquals(5, f.offsets(List.of(Role.TANK, Role.MELEE, Role.RANGED, Role.CASTER, Role.HEALER)).size());
        }
    }

    @Test
    void parsingFallsBackOnUnknownText() {
        // Parsing trims and ignores case; unknown text or null returns the fallback argument.
        assertEquals(Order.FALL_BACK, Order.parse(" Fall_Back ", null));
        assertEquals("guard_banner", Order.GUARD_BANNER.id());
        assertEquals(Order.FOLLOW, Order.parse("dance", Order.FOLLOW));
        assertEquals(Order.HOLD, Order.parse(null, Order.HOLD));
        assertEquals(Formation.RING, Formation.parse("RING", null));
        // "next" is not a formation, so the null fallback comes back.
        assertNull(Formation.parse("next", null));
        // next() wraps from the last formation back to the first.
        assertEquals(Formation.values()[0], Formation.values()[Formation.values().length - 1].next());
    }
}
