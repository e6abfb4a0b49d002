/*
 * Checks the party HUD drawn over the game: a line with the band's order and formation, each
 * ally's name in its class colour, its level and health bar, a downed line with its distance, and
 * that nothing is drawn with the HUD hidden, the debug screen shown or no client player.
 */
package tn.nightbeam.better_with_gold.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.core.ClassCatalog;

class PartyHudTest {
    private final class_310 mc = class_310.method_1551();

    private List<String> drawn() {
        return mc.render().texts.stream().map(class_332.Text::text).toList();
    }

    @Test
    void framesShowTheBandAndHideWithTheHudTheDebugScreenOrNoPlayer() {
        class_3222 p = TestGame.fresh();
        TestGame.ticks(20);
        assertEquals(List.of(), drawn()); // party messages come, but there is no band yet
        TestGame.run("fellowship recruit ranger 5");
        AllyEntity ally = Warbands.liveAllies(p.method_5667()).get(0);
        class_332 frame = mc.render();
        // The first text joins order and formation, then come the ally's name and level.
        assertEquals(List.of("Follow · Wedge", ally.record().name, "Lv 5"), frame.texts.stream().map(class_332.Text::text).toList());
        // The name is drawn in the class colour with full alpha added.
        assertEquals(0xFF000000 | ClassCatalog.get("ranger").colorRgb(), frame.texts.get(1).color());
        // A full health bar spans the frame's inner width.
        assertTrue(frame.fills.stream().anyMatch(f -> f.x2() - f.x1() == PartyHud.WIDTH - 6 && f.color() == 0xFF55CC55));

        while (!ally.isDowned()) {
            ally.method_5643(ally.method_48923().method_48830(), 1000f); // a Lucky ally may dodge
        }
        // Moving the downed ally 200 blocks away makes its level line read "far · Lv 5".
        ally.method_5808(p.method_23317() + 200, p.method_23318(), p.method_23321(), 0, 0);
        TestGame.ticks(10);
        List<String> downed = drawn();
        assertEquals(List.of("Follow · Wedge", ally.record().name, "far · Lv 5"), downed.subList(0, 3));
        // Traits stretch the bleed-out, so only the form of the seconds is fixed.
        assertTrue(downed.get(3).matches("Downed \\d+s · 0%"), downed::toString);

        // Each of the three hiding cases is set, checked to draw nothing and reset before the
        // next, so each is tested alone.
        mc.field_1690.field_1842 = true;
        assertEquals(List.of(), drawn());
        mc.field_1690.field_1842 = false;
        mc.method_53526().shown = true;
        assertEquals(List.of(), drawn());
        mc.method_53526().shown = false;
        class_746 player = mc.field_1724;
        mc.field_1724 = null;
        assertEquals(List.of(), drawn());
        mc.field_1724 = player;
    }
}
