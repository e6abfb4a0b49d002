/*
 * Checks ClassCatalog.load on a class folder: a missing folder gets the five default class files
 * written, and bad files are skipped and reported through problems(), while valid custom classes
 * join the catalog.
 */
package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassCatalogTest {
    @Test
    void missingFolderGetsTheDefaultsAndBadFilesAreSkipped(@TempDir Path tmp) throws IOException {
        Path dir = tmp.resolve("better_with_gold").resolve("classes");
        // The folder does not exist yet; loading creates it, writes the defaults and reports no
        // problems.
        ClassCatalog.load(dir);
        assertEquals(List.of(), ClassCatalog.problems());
        assertEquals(Set.of("bulwark", "reaver", "ranger", "arcanist", "mender"),
                ClassCatalog.all().stream().map(c -> c.id).collect(Collectors.toSet()));
        assertTrue(Files.exists(dir.resolve("mender.json")));
        assertEquals(EnumSet.allOf(Role.class),
                ClassCatalog.all().stream().map(AllyClass::role).collect(Collectors.toSet()));
        assertEquals("minecraft:bow", ClassCatalog.get("ranger").mainHand);

        // Three files: unparsable JSON, an unknown role ("wizard"), and a valid but disabled
        // class.
        Files.writeString(dir.resolve("broken.json"), "{ \"name\": ");
        Files.writeString(dir.resolve("odd.json"), "{\"name\":\"Odd\",\"role\":\"wizard\",\"health\":10}");
        Files.writeString(dir.resolve("knight.json"), "{\"name\":\"Knight\",\"role\":\"melee\",\"health\":26,"
                + "\"damage\":5,\"color\":\"#AABBCC\",\"enabled\":false}");
        ClassCatalog.load(dir);
        // Two problems, the broken file's message first, starting with its file name; the disabled
        // knight is not a problem.
        assertEquals(2, ClassCatalog.problems().size());
        assertTrue(ClassCatalog.problems().get(0).startsWith("broken.json"));
        assertTrue(ClassCatalog.problems().get(1).contains("role"));
        assertFalse(ClassCatalog.has("odd"));
        // The id lookup ignores case.
        assertTrue(ClassCatalog.has("KNIGHT"));
        assertEquals(0xAABBCC, ClassCatalog.get("knight").colorRgb());
        // Health at level 1 is the file's base value of 26.
        assertEquals(26 + 0.0, ClassCatalog.get("knight").health(1));
        // A disabled class can still be fetched with get but is left out of enabled().
        assertFalse(ClassCatalog.enabled().contains(ClassCatalog.get("knight")));
        // An unknown id falls back to the bulwark class.
        assertEquals("bulwark", ClassCatalog.get("nobody").id);
    }
}
