/*
 * Drives the /fellowship command tree end to end: each test runs command lines through TestGame or
 * the server's command manager, then checks the reply text, the AllyEntity instances found in a
 * world, and the player's WarbandState. Every test starts with TestGame.fresh(), so allies, camp
 * and config edits from one test do not carry into the next. The helpers locate allies by scanning
 * a world's entities for AllyEntity, so only allies present in that world are counted. Warband
 * state is read again after each command through Warbands.state keyed by the player's method_5667
 * value.
 */
package tn.nightbeam.better_with_gold.command;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.WarbandState;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.client.ClientFellowship;
import tn.nightbeam.better_with_gold.client.RosterScreen;
import tn.nightbeam.better_with_gold.registry.ModItems;

/** The /fellowship commands, typed by the player in the stand-in game. */
class FellowshipCommandsTest {

    /**
     * Keeps the entities that are AllyEntity instances, in the world's own order; tests that call
     * get(0) rely on there being a single ally at that moment.
     */
    private static List<AllyEntity> allies(class_3218 world) {
        return world.allEntities().stream().filter(e -> e instanceof AllyEntity).map(e -> (AllyEntity) e).toList();
    }

    /**
     * Counts the overworld only, so an ally sent to the nether is absent from this list, which the
     * recall test relies on.
     */
    private static List<AllyEntity> allies() {
        return allies(Main.server.getOverworld());
    }

    /** Recruits one ally of the class and returns it. */
    private static AllyEntity recruit(String cls) {
        // Snapshots the allies before the command and returns the first one absent from the
        // snapshot; orElseThrow fails the test if the command spawned nothing, as it does for an
        // unknown class.
        List<AllyEntity> before = allies();
        TestGame.run("fellowship recruit " + cls);
        return allies().stream().filter(a -> !before.contains(a)).findFirst().orElseThrow();
    }

    /**
     * Looked up on every call, so each assertion sees the state left by the most recent command.
     */
    private static WarbandState state() {
        return Warbands.state(TestGame.player().method_5667());
    }

    @Test
    void summaryCountsTheBandInTheWorldAndAtCamp() {
        TestGame.fresh();
        // A new band reports zeros, with Follow as the order and Wedge as the formation;
        // startsWith leaves room for any text after them.
        assertTrue(TestGame.run("fellowship").startsWith(
                "Your warband: 0 in the world, 0 at camp, 0 fallen; order Follow, formation Wedge"));
        recruit("bulwark");
        recruit("ranger");
        // Stow all sends the two allies then in the world to camp, and the mender recruited
        // afterwards stays out, giving 1 in the world and 2 at camp.
        TestGame.run("fellowship stow all");
        recruit("mender");
        assertTrue(TestGame.run("fellowship").contains("1 in the world, 2 at camp, 0 fallen"));
    }

    @Test
    void recruitSwearsAnAllyAheadAndTakesClassIdsInAnyCase() {
        class_3222 p = TestGame.fresh();
        // Suggestions come back in alphabetical order, and the prefix matches regardless of case,
        // so "R" yields ranger and reaver.
        assertEquals(List.of("arcanist", "bulwark", "mender", "ranger", "reaver"),
                Main.server.getCommandManager().suggest(p.getCommandSource(), "fellowship recruit "));
        assertEquals(List.of("ranger", "reaver"),
                Main.server.getCommandManager().suggest(p.getCommandSource(), "fellowship recruit R"));
        // Run directly, not through TestGame.run, so the reply is read from TestGame.told(); the
        // trailing 7 is the level.
        Main.server.runCommand(p, "fellowship recruit RANGER 7");
        AllyEntity a = allies().get(0);
        // Facing +z, two blocks ahead.
        assertEquals(p.method_23321() + 2.0, a.method_23321(), 1e-6);
        assertEquals("ranger", a.record().classId);
        assertEquals(7, a.record().level);
        assertTrue(a.isOwnedBy(p));
        assertTrue(TestGame.told().endsWith(a.record().fullName() + " joins your warband."));
        // The seen map is keyed by the ally's method_5667 value as a string and stores its record.
        assertEquals("ranger", state().seen.get(a.method_5667().toString()).classId);
        // The reply shows the typed id lowercased, and no entity is spawned for it, as the count
        // below confirms.
        assertEquals("Unknown class squire.", TestGame.run("fellowship recruit Squire"));
        assertEquals(1, allies().size());
    }

    @Test
    void opCommandsAreRefusedToOthersWhileOrdersStayOpen() {
        class_3222 p = TestGame.fresh();
        recruit("bulwark");
        // With permission level 0, each op subcommand fails to parse and is left out of the
        // suggestions, while order still works.
        p.permissionLevel = 0;
        for (String line : List.of("recruit bulwark", "sellsword", "setlevel 9", "reload")) {
            assertTrue(TestGame.run("fellowship " + line).startsWith("Incorrect argument for command"), line);
        }
        // The refused recruit and setlevel leave the single ally unchanged at level 1.
        assertEquals(1, allies().size());
        assertEquals(1, allies().get(0).record().level);
        List<String> offered = Main.server.getCommandManager().suggest(p.getCommandSource(), "fellowship ");
        assertTrue(offered.contains("order") && !offered.contains("recruit") && !offered.contains("reload"), offered.toString());
        assertEquals("Warband: Charge", TestGame.run("fellowship order charge"));
    }

    @Test
    void sellswordWaitsAtTheBellOrSpawnsUnhiredAhead() {
        class_3222 p = TestGame.fresh();
        // Without arguments the sellsword spawns unhired within 12 blocks of the village bell,
        // measured on x and z.
        Main.server.runCommand(p, "fellowship sellsword");
        AllyEntity waiting = allies().get(0);
        assertTrue(TestGame.told().endsWith(waiting.record().fullName() + " is waiting near the village bell."));
        assertFalse(waiting.isHired());
        assertTrue(Math.hypot(waiting.method_23317() - Main.BELL_X, waiting.method_23321() - Main.BELL_Z) < 12);
        // With a class and a level it spawns two blocks ahead of the player instead, still
        // unhired.
        Main.server.runCommand(p, "fellowship sellsword Mender 4");
        AllyEntity mender = allies().stream().filter(a -> a != waiting).findFirst().orElseThrow();
        assertEquals("mender", mender.record().classId);
        assertEquals(4, mender.record().level);
        assertFalse(mender.isHired());
        assertEquals(p.method_23321() + 2.0, mender.method_23321(), 1e-6);
        // At x 500, z 500 the bell is beyond the 96-block reach, so the form without arguments is
        // refused.
        p.method_5859(500, p.method_23318(), 500);
        assertEquals("No village bell within 96 blocks, or enough sellswords already wait there.",
                TestGame.run("fellowship sellsword"));
    }

    @Test
    void ordersChangeTheBandAndFocusAndBannerAreRefusedWithoutATarget() {
        class_3222 p = TestGame.fresh();
        AllyEntity a = recruit("reaver");
        assertEquals("Warband: Hold", TestGame.run("fellowship order hold"));
        assertEquals("hold", state().order);
        assertEquals("hold", a.record().order);
        // Aiming 40 blocks up and 1 forward puts no entity on the sight line, so focus is refused;
        // guard_banner is refused with no banner planted, and the order stays hold.
        p.lookAt(p.method_23317(), p.method_23318() + 40, p.method_23321() + 1);
        assertEquals("Look at an enemy to focus it.", TestGame.run("fellowship order focus"));
        assertEquals("Plant a Warbanner first.", TestGame.run("fellowship order guard_banner"));
        assertEquals("hold", state().order);
        // A zombie spawned 8 blocks along x and aimed at mid-body becomes the focus, stored by its
        // method_5667 value.
        class_1309 zombie = class_1299.field_6051.method_5883(Main.server.getOverworld());
        zombie.method_5808(p.method_23317() + 8, p.method_23318(), p.method_23321(), 0, 0);
        Main.server.getOverworld().method_8649(zombie);
        p.lookAt(zombie.method_23317(), zombie.method_23318() + 1, zombie.method_23321());
        assertEquals("Warband: Focus Zombie", TestGame.run("fellowship order focus"));
        assertEquals(zombie.method_5667(), state().focus);
    }

    @Test
    void formationGivesMembersSlotsAroundTheLeader() {
        class_3222 p = TestGame.fresh();
        AllyEntity a = recruit("bulwark");
        AllyEntity b = recruit("ranger");
        assertEquals("Formation: Column", TestGame.run("fellowship formation column"));
        assertEquals("column", state().formation);
        // Single file behind the leader: two slots, two blocks apart, in line.
        double da = Warbands.slot(a).method_1022(p.method_19538());
        double db = Warbands.slot(b).method_1022(p.method_19538());
        assertEquals(2.0, Math.abs(da - db), 1e-6);
        assertTrue(Math.min(da, db) <= 3 && Math.max(da, db) <= 6, da + " " + db);
    }

    @Test
    void rosterReachesTheClientAndOpensTheScreen() {
        TestGame.fresh();
        AllyEntity a = recruit("arcanist");
        // The roster travels to the client side, where ClientFellowship holds it and a
        // RosterScreen becomes the screen held by class_310.method_1551().
        TestGame.run("fellowship roster");
        assertTrue(ClientFellowship.roster().toString().contains(a.record().name));
        assertInstanceOf(RosterScreen.class, class_310.method_1551().field_1755);
    }

    @Test
    void recallBringsTheFarTheOtherWorldlyAndTheCampedAndStrikesTheLost() {
        class_3222 p = TestGame.fresh();
        class_3218 nether = Main.server.method_3847(class_1937.NETHER);
        AllyEntity far = recruit("bulwark");
        AllyEntity away = recruit("ranger");
        AllyEntity lost = recruit("reaver");
        AllyEntity camped = recruit("mender");
        TestGame.run("fellowship stow " + camped.record().name);
        // One ally is 30 blocks off, one is in the nether at 0.5, 65, 0.5, and one is far off at
        // 200.5, 300.5.
        far.method_5859(p.method_23317() + 30, p.method_23318(), p.method_23321());
        away.teleportTo(nether, 0.5, 65, 0.5);
        lost.method_5859(200.5, p.method_23318(), 300.5);
        // Held where they stand, so nothing regroups them before the recall; their spots are seen.
        TestGame.run("fellowship order hold");
        // The lost ally is removed from the world as unloaded, so only its last seen spot in the
        // roster remains.
        lost.method_5650(class_1297.class_5529.UNLOADED_TO_CHUNK);
        // All four are counted, including the camped one and the lost one that is not loaded.
        assertEquals("Recalling 4 allies.", TestGame.run("fellowship recall"));
        assertTrue(allies(nether).isEmpty());
        for (String name : List.of(far.record().name, away.record().name, camped.record().name)) {
            // Each returned ally must be within 16 blocks, compared as a squared distance against
            // 256.
            assertTrue(allies().stream().anyMatch(a -> a.record().name.equals(name) && a.method_5858(p) < 16 * 16), name);
        }
        // The chunk at the lost ally's last seen spot (200 >> 4 = 12, 300 >> 4 = 18) is
        // force-loaded while the search runs.
        assertTrue(Main.server.getOverworld().isChunkForced(200 >> 4, 300 >> 4));
        // After 100 ticks the ally has not turned up, so it is struck from the roll, its seen
        // entry is dropped, the chunk is released and the roster falls to 3.
        TestGame.ticks(100);
        assertTrue(TestGame.told().contains(lost.record().name
                + " could not be found where they were last seen and was struck from the roll."));
        assertFalse(state().seen.containsKey(lost.method_5667().toString()));
        assertFalse(Main.server.getOverworld().isChunkForced(200 >> 4, 300 >> 4));
        assertEquals(3, state().rosterSize());
    }

    @Test
    void stowAndSummonGoThroughTheCampLedgerAndRecoveringAlliesWait() throws Exception {
        class_3222 p = TestGame.fresh();
        AllyEntity a = recruit("bulwark");
        AllyEntity b = recruit("mender");
        assertEquals("2 sent to camp.", TestGame.run("fellowship stow all"));
        assertTrue(allies().isEmpty());
        // Saving writes one JSON file per player, named by the player's method_5667 value, that
        // holds both stowed allies' ids.
        Warbands.save(p.method_5667());
        String file = Files.readString(TestGame.runDir().resolve("saves/world/better_with_gold/fellowship/"
                + p.method_5667() + ".json"));
        assertTrue(file.contains(a.method_5667().toString()) && file.contains(b.method_5667().toString()));
        // Names match regardless of case, so the uppercased name still finds the mender.
        assertEquals("1 summoned from camp.", TestGame.run("fellowship summon " + b.record().name.toUpperCase()));
        assertEquals(b.method_5667(), allies().get(0).method_5667());
        // The retreat sends the mender back to camp to recover, so a plain summon brings back only
        // the bulwark and reports the mender's 5 minutes left.
        Warbands.retreat(allies().get(0));
        assertEquals("1 summoned from camp.\n" + b.record().name + " is still recovering (5 min).",
                TestGame.run("fellowship summon"));
    }

    @Test
    void dismissLetsTheAllyGoOrSaysNoSuchAlly() {
        TestGame.fresh();
        AllyEntity a = recruit("ranger");
        // Dismissal removes both the entity and its roster entry.
        assertEquals(a.record().fullName() + " leaves your service.", TestGame.run("fellowship dismiss " + a.record().name));
        assertTrue(allies().isEmpty());
        assertEquals(0, state().rosterSize());
        assertEquals("No ally by that name.", TestGame.run("fellowship dismiss Nobody"));
    }

    @Test
    void chronicleTellsTheAllysStoryOrThatNoOneIsNear() {
        TestGame.fresh();
        AllyEntity a = recruit("bulwark");
        // The lowercased name still matches; the reply starts with the full name, class, level and
        // rank, and the sworn entry names the test player.
        String told = TestGame.run("fellowship chronicle " + a.record().name.toLowerCase());
        assertTrue(told.startsWith(a.record().fullName() + ", Bulwark 1 (Recruit): "), told);
        assertTrue(told.contains("swore the oath to Tester"), told);
        assertTrue(TestGame.run("fellowship chronicle Nobody").startsWith("No ally by that name nearby."));
    }

    @Test
    void remembranceListsTheFallenNewestFirst() {
        TestGame.fresh();
        assertEquals("No one has fallen under your banner.", TestGame.run("fellowship remembrance"));
        AllyEntity first = recruit("bulwark");
        AllyEntity second = recruit("ranger");
        // Damage of 1000 from the out-of-world source kills each ally, first before second.
        for (AllyEntity a : List.of(first, second)) a.method_5643(a.method_48923().outOfWorld(), 1000f);
        String[] lines = TestGame.run("fellowship remembrance").split("\n");
        assertEquals("Remembrance", lines[0]);
        // Each line is indented by one space, and the ally that fell last comes first.
        assertTrue(lines[1].startsWith(" " + second.record().fullName() + ", Ranger 1. Fell on day 1"), lines[1]);
        assertTrue(lines[2].startsWith(" " + first.record().fullName() + ", Bulwark 1."), lines[2]);
    }

    @Test
    void bannerLiftTakesTheBannerDownAndTheBandFollows() {
        class_3222 p = TestGame.fresh();
        recruit("bulwark");
        // The warbanner goes into the selected slot and is used on the top face of the block under
        // the player at x 3, so the banner stands one block above it and the order becomes
        // guard_banner.
        p.method_31548().setStack(p.method_31548().selectedSlot, new class_1799(ModItems.WARBANNER));
        class_2338 ground = new class_2338(3, p.method_24515().method_10264() - 1, 0);
        p.useOnBlock(ground, class_2350.field_11036);
        assertEquals("guard_banner", state().order);
        assertTrue(Main.server.getOverworld().method_8320(ground.method_10084()).method_27852(class_2246.field_10062));
        // Lifting the banner clears the block and the banner, and the order goes back to follow.
        assertEquals("Warbanner lifted. The band follows you.", TestGame.run("fellowship banner lift"));
        assertTrue(Main.server.getOverworld().method_8320(ground.method_10084()).method_26215());
        assertNull(state().banner);
        assertEquals("follow", state().order);
    }

    @Test
    void setlevelRaisesTheAllyLookedAtOrTheOwnOneAtHand() {
        class_3222 p = TestGame.fresh();
        AllyEntity mine = recruit("reaver");
        AllyEntity second = recruit("ranger");
        TestGame.run("fellowship sellsword ranger 2");
        // The only unhired ally is the ranger from the sellsword command.
        AllyEntity sword = allies().stream().filter(a -> !a.isHired()).findFirst().orElseThrow();
        sword.method_5859(p.method_23317() - 6, p.method_23318(), p.method_23321());
        // Before each look the allies not looked at are put off the line, so their widened boxes
        // cannot cross it.
        mine.method_5859(p.method_23317(), p.method_23318(), p.method_23321() + 6);
        second.method_5859(p.method_23317(), p.method_23318(), p.method_23321() - 6);
        p.lookAt(sword.method_23317(), sword.method_23318() + 1, sword.method_23321());
        // An unhired sellsword that is looked at can still be levelled.
        assertEquals(sword.record().name + " is now level 9.", TestGame.run("fellowship setlevel 9"));
        assertEquals(9, sword.record().level);
        second.method_5859(p.method_23317() + 6, p.method_23318(), p.method_23321());
        mine.method_5859(p.method_23317(), p.method_23318(), p.method_23321() + 6);
        sword.method_5859(p.method_23317(), p.method_23318(), p.method_23321() - 6);
        p.lookAt(second.method_23317(), second.method_23318() + 1, second.method_23321());
        assertEquals(second.record().name + " is now level 7.", TestGame.run("fellowship setlevel 7"));
        // Dropping the ally to 1 health shows that setlevel refills health to the new maximum, as
        // checked below.
        mine.method_6033(1f);
        second.method_5859(p.method_23317() + 6, p.method_23318(), p.method_23321());
        sword.method_5859(p.method_23317(), p.method_23318(), p.method_23321() - 6);
        // Aiming up finds no one, so setlevel falls back to an owned ally close by, which here is
        // the reaver.
        p.lookAt(p.method_23317(), p.method_23318() + 40, p.method_23321() + 1);
        assertEquals(mine.record().name + " is now level 12.", TestGame.run("fellowship setlevel 12"));
        assertEquals(12, mine.record().level);
        assertEquals(mine.method_6063(), mine.method_6032(), 1e-3);
        assertTrue(mine.method_5797().getString().endsWith("Reaver 12"));
        // Once both owned allies are 30 blocks off, the unhired sellsword 6 blocks away is not
        // used, and the command asks for a target.
        mine.method_5859(p.method_23317() + 30, p.method_23318(), p.method_23321());
        second.method_5859(p.method_23317() + 30, p.method_23318(), p.method_23321());
        assertEquals("Look at an ally.", TestGame.run("fellowship setlevel 3"));
    }

    @Test
    void reloadReadsTheConfigAgainAndCountsBadClassFiles() throws Exception {
        TestGame.fresh();
        Path classes = TestGame.runDir().resolve("config/better_with_gold/classes");
        // An unparsable class file counts as one problem, while the five other classes still load.
        Files.writeString(classes.resolve("broken.json"), "{ not json");
        Path config = TestGame.runDir().resolve("config/better_with_gold/fellowship.json");
        // Changes the value by plain text replacement, so this relies on the written config
        // containing exactly "partySize": 6.
        Files.writeString(config, Files.readString(config).replace("\"partySize\": 6", "\"partySize\": 2"));
        assertEquals("Fellowship config and 5 classes reloaded; 1 class file problem(s), see the log.",
                TestGame.run("fellowship reload"));
        // A reload replaces the values held in FellowshipConfig.INSTANCE.
        assertEquals(2, tn.nightbeam.better_with_gold.core.FellowshipConfig.INSTANCE.partySize);
    }
}
