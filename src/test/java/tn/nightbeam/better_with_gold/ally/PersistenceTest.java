/*
 * Checks what a player's warband file keeps across leaving and reopening the world: the formation,
 * the stowed travelling band, the order and the Remembrance, and what happens when the file cannot
 * be parsed. The file is read directly as JSON with Gson to check the saved fields, and the
 * /fellowship output shows what was loaded back.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;

class PersistenceTest {
    /**
     * Resolves the JSON file that one player's warband is saved to, named from p.method_5667()
     * under the test world's save folder.
     */
    private static Path file(class_3222 p) {
        return TestGame.runDir().resolve("saves/world/better_with_gold/fellowship/" + p.method_5667() + ".json");
    }

    /** J26: leaving sends the travelling band to camp in the warband file; it returns a moment after the player rejoins. */
    @Test
    void bandTravelsWithThePlayer() throws Exception {
        class_3222 p = TestGame.fresh();
        AllyEntity ranger = recruit("ranger", 3);
        TestGame.run("/fellowship formation line");
        String name = ranger.record().name;
        // TestGame.reopen returns the player of the reopened world, so p is replaced before
        // file(p) is resolved from it.
        p = TestGame.reopen();
        JsonObject saved = JsonParser.parseString(Files.readString(file(p))).getAsJsonObject();
        assertEquals("line", saved.get("formation").getAsString());
        JsonObject stowed = saved.getAsJsonArray("stowed").get(0).getAsJsonObject();
        assertTrue(stowed.get("travelling").getAsBoolean());
        assertTrue(stowed.get("record").getAsString().contains(name));
        // Right after reopening, the ally is still stowed; within the 40 ticks that follow it is
        // back in the world at level 3 near the player.
        assertTrue(allies().isEmpty(), "not back at once");
        TestGame.ticks(40);
        AllyEntity back = allies().get(0);
        assertEquals(name, back.record().name);
        assertEquals(3, back.record().level);
        assertTrue(back.method_5858(p) < 25);
        assertTrue(TestGame.run("/fellowship").contains("1 in the world, 0 at camp, 0 fallen; order Follow, formation Line"));
    }

    /** J26: the Remembrance and orders are read back; an unreadable file leaves a fresh warband and is kept aside. */
    @Test
    void fileRoundTripAndUnreadableFile() throws Exception {
        class_3222 p = TestGame.fresh();
        config("bleedOutSeconds", 1, "permadeath", true);
        AllyEntity ranger = down(recruit("ranger", 1));
        TestGame.ticks(40);
        TestGame.run("/fellowship order hold");
        p = TestGame.reopen();
        assertTrue(TestGame.run("/fellowship").contains("0 in the world, 0 at camp, 1 fallen; order Hold"));
        assertTrue(TestGame.run("/fellowship remembrance").contains(ranger.record().fullName() + ", Ranger 1."));
        Main.closeWorld();
        // The file is overwritten while the world is closed, so the next openWorld reads the
        // unreadable text.
        Files.writeString(file(p), "not a warband");
        Main.openWorld("Tester");
        assertTrue(TestGame.run("/fellowship").contains("0 in the world, 0 at camp, 0 fallen; order Follow"));
        Main.closeWorld();
        // The unreadable content is kept beside the file, under the same name with .bad added.
        assertEquals("not a warband", Files.readString(file(p).resolveSibling(file(p).getFileName() + ".bad")));
    }
}
