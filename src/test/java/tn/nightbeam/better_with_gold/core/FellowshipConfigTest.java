/*
 * Checks FellowshipConfig.load: a missing file is written with defaults, loading sets the shared
 * INSTANCE, bad values are repaired, and text that cannot be read leaves every default in place.
 */
package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FellowshipConfigTest {
    @Test
    void missingFileIsWrittenAndUnreadableTextKeepsTheDefaults(@TempDir Path tmp) throws IOException {
        Path file = tmp.resolve("better_with_gold").resolve("fellowship.json");
        FellowshipConfig cfg = FellowshipConfig.load(file);
        assertSame(cfg, FellowshipConfig.INSTANCE);
        assertTrue(Files.readString(file).contains("\"levelCap\": 20"));

        // Keys left out of the file keep their defaults (bleedOutSeconds 30); reviveSeconds 0 is
        // raised to 1, and an empty currency falls back to gold ingots.
        Files.writeString(file, "{\"partySize\": 3, \"reviveSeconds\": 0, \"currency\": \"\"}");
        cfg = FellowshipConfig.load(file);
        assertEquals(3, cfg.partySize);
        assertEquals(1, cfg.reviveSeconds, "revives divide by it");
        assertEquals("minecraft:gold_ingot", cfg.currency);
        assertEquals(30, cfg.bleedOutSeconds);

        // Truncated JSON with a wrong type keeps the default party size of 6.
        Files.writeString(file, "{\"partySize\": \"lots\"");
        assertEquals(6, FellowshipConfig.load(file).partySize);
    }
}
