package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;

class CombatTest {
    /** J22: a hired ally takes on the zombie after its leader and the kill pays XP, a level, a title and chronicle lines. */
    @Test
    void killPaysXpLevelTitleAndChronicle() {
        TestGame.fresh();
        AllyEntity reaver = recruit("reaver", 4);
        class_1642 zombie = feed(reaver, 200);
        assertFalse(zombie.method_5805());
        String name = reaver.record().name;
        assertTrue(told(name + " reached level 5 and earned the title Blooded."));
        String chronicle = TestGame.run("/fellowship chronicle " + name);
        assertTrue(chronicle.contains("Reaver 5 (Blooded): 1 kill"), chronicle);
        assertTrue(chronicle.contains("drew first blood against Zombie"), chronicle);
        assertTrue(chronicle.contains("earned the title Blooded"), chronicle);
    }

    /** J22: each class fights its way: whirl, volley, bolts and arc storm, mending, against zombies on the leader. */
    @Test
    void classesFightTheirWay() {
        class_3222 p = TestGame.fresh();
        for (String c : new String[]{"reaver", "ranger", "arcanist", "mender"}) recruit(c, 1);
        p.method_6033(8);
        class_1642[] zombies = {zombie(7, 0, 100, 100), zombie(7, 2, 100, 100), zombie(8, 1, 100, 100)};
        boolean arrow = false, lightning = false;
        for (int i = 0; i < 200; i++) {
            TestGame.ticks(1);
            for (class_1297 e : world().allEntities()) {
                arrow |= e instanceof class_1667 a && a.getOwner() instanceof AllyEntity;
                lightning |= e instanceof class_1538;
            }
        }
        assertTrue(arrow, "the ranger looses arrows");
        assertTrue(lightning, "the arcanist calls an arc storm");
        for (class_1642 z : zombies) assertTrue(z.method_6032() < 100, "every zombie hurt");
        assertTrue(p.method_6032() > 8, "the mender heals the leader");
        for (String sound : new String[]{"entity.player.attack.sweep", "item.crossbow.shoot", "entity.evoker.cast_spell"}) {
            assertTrue(world().soundsPlayed.contains("minecraft:" + sound), sound);
        }
    }

    /** J22 rule: a zombie that threatens no one is left alone until the leader orders it focused. */
    @Test
    void idleMobsWaitForFocus() {
        class_3222 p = TestGame.fresh();
        p.method_31549().field_7477 = true;
        AllyEntity reaver = recruit("reaver", 1);
        class_1642 zombie = zombie(0.5, 6, 20, 20);
        zombie.method_5980(null);
        TestGame.ticks(40);
        assertNull(reaver.method_5968());
        // Back on its spot before the look: a wandering zombie can stand on the player, with the
        // eye inside its box, and then the look finds nothing.
        zombie.method_5859(0.5, 65, 6);
        p.lookAt(zombie.method_23317(), 66, zombie.method_23321());
        assertTrue(TestGame.run("/fellowship order focus").contains("Warband: Focus"));
        TestGame.ticks(20);
        assertTrue(zombie.method_6032() < 20);
    }
}
