/*
 * Exercises the warbanner, the golden fish and the golden tools on a fresh player: the helpers put
 * a stack in the selected slot and tick once so its modifiers apply, read back the last action bar
 * message, and spawn target entities. The tests then use the items through the player's own
 * methods (useOnBlock, useItem, attack) and check blocks, banner patterns, warband text, health
 * and stack counts. The tool checks take full health as 20, as the untouched far target shows.
 */
package tn.nightbeam.better_with_gold.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tn.nightbeam.better_with_gold.TestGame.fresh;
import static tn.nightbeam.better_with_gold.TestGame.run;
import static tn.nightbeam.better_with_gold.TestGame.ticks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2573;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.registry.ModItems;

/** J18 to J20: the warbanner, the golden fish and the golden tools in a player's hands. */
class ItemsTest {
    /** Puts the stack in the hand; a tick later its modifiers count. */
    private static void hold(class_3222 p, class_1799 stack) {
        p.method_31548().setStack(p.method_31548().selectedSlot, stack);
        ticks(1);
    }

    private static String lastBar(class_3222 p) {
        // Returns the newest action bar message; this throws if nothing has been shown yet.
        return p.actionBar.get(p.actionBar.size() - 1).getString();
    }

    private static class_1309 villager(class_3218 w, double x, double y, double z) {
        // Spawns an entity of type class_1299.field_6077 at the given spot; the tool test uses its
        // health of 20 as the starting point.
        class_1309 v = class_1299.field_6077.method_5883(w);
        v.setPosition(x, y, z);
        w.method_8649(v);
        return v;
    }

    @Test
    void warbannerPlantsAGuardedBannerThenLiftsIt() {
        class_3222 p = fresh();
        class_3218 w = Main.server.getOverworld();
        run("fellowship recruit ranger");
        AllyEntity ally = (AllyEntity) w.allEntities().stream().filter(e -> e instanceof AllyEntity).findFirst().orElseThrow();
        hold(p, new class_1799(ModItems.WARBANNER));
        // The ground block is 12 along x under the player's feet; the banner is placed on its top
        // face, one block above.
        class_2338 ground = new class_2338(12, (int) Math.floor(p.method_23318()) - 1, 0);
        p.useOnBlock(ground, class_2350.field_11036);

        class_2338 at = ground.method_10084();
        assertTrue(w.method_8320(at).method_27852(class_2246.field_10062));
        // The planted banner's block entity carries patterns.
        assertFalse(((class_2573) w.method_8321(at)).patterns().isEmpty());
        assertTrue(run("fellowship").contains("order Guard the banner, formation Wedge, banner planted"));
        // 60 ticks give the ranger time to gather within 3 blocks of the banner's centre.
        ticks(60);
        assertTrue(ally.method_19538().method_1022(class_243.method_24955(at)) < 3.0, "the band gathers at the banner");

        // In the air: the first use lifts the banner, the next only gives the hint.
        p.useItem(class_1268.field_5808);
        assertTrue(w.method_8320(at).method_26215());
        assertEquals("Warbanner lifted. The band follows you.", lastBar(p));
        // With no banner planted any more, using it in the air only gives the hint.
        p.useItem(class_1268.field_5808);
        assertEquals("Use the Warbanner on the ground to plant it.", lastBar(p));
    }

    @Test
    void eatingTheGoldenFishRestoresFullHealth() {
        class_3222 p = fresh();
        hold(p, new class_1799(ModItems.GOLDEN_FISH, 2));
        // Health set to 3; one eaten fish refills it to the maximum and leaves 1 of the 2 in the
        // stack.
        p.method_6033(3.0f);
        p.useItem(class_1268.field_5808);
        assertEquals(p.method_6063(), p.method_6032());
        assertEquals(1, p.method_6047().method_7947());

        List<class_2561> tooltip = new ArrayList<>();
        // The fish's tooltip ends with its effect line.
        ModItems.GOLDEN_FISH.method_7851(p.method_6047(), class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
        assertEquals("Restores its eater to full health", tooltip.get(tooltip.size() - 1).getString());
    }

    @Test
    void goldenToolsAddTheirEffectsToAHit() {
        class_3222 p = fresh();
        class_3218 w = Main.server.getOverworld();
        double y = p.method_23318();
        // Scythe (hit 1, its modifier 3): others within 2.5 blocks of the struck one take 5, the wielder and those beyond none.
        class_1309 struck = villager(w, 2.5, y, 0.5);
        class_1309 near = villager(w, 4.5, y, 0.5);
        class_1309 far = villager(w, 7.5, y, 0.5);
        hold(p, new class_1799(ModItems.GOLDEN_SCYTHE));
        p.attack(struck);
        // The struck one takes hit 1 plus modifier 3, leaving 20 - 4 = 16; near, 2 blocks from it,
        // takes 5 and keeps 15; far, 5 blocks away, keeps 20.
        assertEquals(16.0f, struck.method_6032());
        assertEquals(15.0f, near.method_6032());
        assertEquals(20.0f, far.method_6032());
        assertEquals(20.0f, p.method_6032());

        // Axe (hit 1, its modifier 6): 10 - 7 leaves 3; half the missing 17 is 8.5, of which the 1.5 above the hit lands.
        class_1309 axed = villager(w, -3.5, y, 0.5);
        axed.method_6033(10.0f);
        hold(p, new class_1799(ModItems.GREATER_GOLDEN_AXE));
        p.attack(axed);
        // With 10 - 7 = 3 left, the 1.5 beyond the hit of 7 also lands, leaving 1.5.
        assertEquals(1.5f, axed.method_6032());

        // Hammer (hit 1, its modifier 1) after a fall of 10: the 8 above the hit lands.
        class_1309 hammered = villager(w, 0.5, y, -3.5);
        hold(p, new class_1799(ModItems.GREATER_GOLDEN_HAMMER));
        // Fall of 10 before the hit: the hit of 2 plus the 8 above it takes 20 down to 10.
        p.field_6017 = 10.0f;
        p.attack(hammered);
        assertEquals(10.0f, hammered.method_6032());
    }
}
