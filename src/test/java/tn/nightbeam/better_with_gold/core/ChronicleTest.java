/*
 * Checks that Chronicle.markRevived sets the reviver on the latest DOWNED entry, and how
 * Chronicle.lines renders each entry type as "Day N: ..." text.
 */
package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChronicleTest {
    @Test
    void theLatestDowningRecordsItsReviver() {
        List<Chronicle.Entry> list = new ArrayList<>();
        Chronicle.add(list, new Chronicle.Entry(1, Chronicle.Type.SWORN, "Steve", "Plains", 0));
        Chronicle.add(list, new Chronicle.Entry(2, Chronicle.Type.DOWNED, "Zombie", "", 0));
        Chronicle.markRevived(list, "Alex");
        Chronicle.add(list, new Chronicle.Entry(4, Chronicle.Type.DOWNED, "Skeleton", "", 0));
        Chronicle.add(list, new Chronicle.Entry(4, Chronicle.Type.KILLS, "", "", 10));
        // Bryn goes onto the day 4 downing even though a KILLS entry was added after it, so
        // markRevived searches for the last DOWNED entry, not the last entry overall.
        Chronicle.markRevived(list, "Bryn");
        assertEquals(List.of("Day 1: swore the oath to Steve in Plains",
                "Day 2: downed by Zombie, pulled up by Alex",
                "Day 4: downed by Skeleton, pulled up by Bryn",
                "Day 4: reached 10 kills"), Chronicle.lines(list));
    }
}
