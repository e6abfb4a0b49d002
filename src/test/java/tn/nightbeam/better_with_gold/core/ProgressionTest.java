/*
 * Checks Progression.clampMorale, which holds morale between a floor and 100 using the traits and
 * the floor argument.
 */
package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProgressionTest {
    @Test
    void moraleStaysBetweenItsFloorAndAHundred() {
        // Values above 100 or below 0 are clamped.
        assertEquals(100, Progression.clampMorale(130, List.of(), 0));
        assertEquals(0, Progression.clampMorale(-5, List.of(), 0));
        // Three regalia pieces at 5 each.
        assertEquals(15, Progression.clampMorale(10, List.of(Trait.SWIFT), 15));
        // FEARLESS lifts the floor to 40 over the given 15, but a higher given floor of 60 wins.
        assertEquals(40, Progression.clampMorale(10, List.of(Trait.FEARLESS), 15));
        assertEquals(60, Progression.clampMorale(50, List.of(Trait.FEARLESS), 60));
        // A floor above 100 is still capped at 100.
        assertEquals(100, Progression.clampMorale(50, List.of(), 120));
    }
}
