/*
 * Checks AllyRecord's levelling against a level cap, its repair of bad or unreadable JSON, and
 * that toJson and fromJson round trip. addXp returns the number of levels gained.
 */
package tn.nightbeam.better_with_gold.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class AllyRecordTest {
    @Test
    void xpLevelsUpUntilTheCapAndBanksOneLevelThere() {
        AllyRecord r = new AllyRecord();
        // 20 XP from level 1, 30 from level 2.
        assertEquals(2, r.addXp(55, 20));
        assertEquals(3, r.level);
        assertEquals(5, r.xp);

        // With cap 4, 35 more XP gains one level, up to the cap.
        assertEquals(1, r.addXp(35, 4));
        // At the cap, XP stops at xpToNext(4) and no levels are gained.
        assertEquals(0, r.addXp(500, 4));
        assertEquals(4, r.level);
        assertEquals(Progression.xpToNext(4), r.xp, "the cap keeps one level's worth");
        assertEquals(1, r.addXp(0, 10), "a raised cap lets the banked level through");
    }

    @Test
    void repairFixesBadRecordsAndJsonRoundTrips() {
        // Text that cannot be parsed yields a default record: level 1, bulwark, Follow.
        AllyRecord blank = AllyRecord.fromJson("{ not json");
        assertEquals(1, blank.level);
        assertEquals("bulwark", blank.classId);
        assertEquals(Order.FOLLOW, blank.orderValue());

        // Repair turns a null name into "", trims and lowercases the class id, raises level -3 to
        // 1, caps morale 250 at 100, maps an unknown order to follow, drops the unknown trait and
        // the case-insensitive duplicate, replaces null stats, and drops the chronicle entry of
        // unknown type.
        AllyRecord bad = AllyRecord.fromJson("{\"name\":null,\"classId\":\" Ranger \",\"level\":-3,\"morale\":250,"
                + "\"order\":\"sideways\",\"traits\":[\"lucky\",\"nonsense\",\"LUCKY\"],\"stats\":null,"
                + "\"chronicle\":[{\"day\":2,\"type\":\"NOPE\"},{\"day\":3,\"type\":\"DOWNED\",\"subject\":\"Zombie\"}]}");
        assertEquals("", bad.name);
        assertEquals("ranger", bad.classId);
        assertEquals(1, bad.level);
        assertEquals(100, bad.morale);
        assertEquals("follow", bad.order);
        assertEquals(List.of(Trait.LUCKY), bad.traitList());
        assertEquals(0, bad.stats.kills);
        assertEquals(List.of(new Chronicle.Entry(3, Chronicle.Type.DOWNED, "Zombie", "", 0)), bad.chronicle);

        // A seeded roll keeps the record fixed; the round trip is checked by comparing the JSON
        // text of both records.
        AllyRecord r = Recruits.roll(new Random(7), ClassCatalog.get("ranger"), 4);
        r.visited.add("minecraft:overworld");
        r.stats.kills = 12;
        r.stats.healing = 3.5;
        Chronicle.add(r.chronicle, new Chronicle.Entry(2, Chronicle.Type.SWORN, "Steve", "Plains", 0));
        AllyRecord back = AllyRecord.fromJson(r.toJson());
        assertEquals(r.toJson(), back.toJson());
        assertEquals(r.traitList(), back.traitList());
        assertTrue(back.traitList().size() >= 1);
    }
}
