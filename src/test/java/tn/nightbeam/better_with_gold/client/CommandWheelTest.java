/*
 * Checks the command wheel: the G key opens it, its eight slices run clockwise from the top, and
 * it sends an order or formation change on a click or on releasing the key, but nothing while the
 * cursor stays near the centre. WheelView is also tested alone for how it maps an angle to a slice
 * and for the JSON message of each slice.
 */
package tn.nightbeam.better_with_gold.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.net.Net;

class CommandWheelTest {
    private final class_310 mc = class_310.method_1551();

    /** G opens the wheel; with the cursor (dx, dy) from the centre, the labels drawn highlighted (black). */
    private List<String> openWheel(double dx, double dy) {
        // The wheel opens one tick after G is pressed; the cursor is then set relative to the
        // centre of the scaled screen, and only labels drawn in opaque black count as highlighted.
        mc.pressKey(GLFW.GLFW_KEY_G);
        TestGame.ticks(1);
        assertInstanceOf(CommandWheelScreen.class, mc.field_1755);
        mc.mouseX = mc.scaledWidth / 2.0 + dx;
        mc.mouseY = mc.scaledHeight / 2.0 + dy;
        return mc.render().texts.stream().filter(t -> t.color() == 0xFF000000).map(class_332.Text::text).toList();
    }

    @Test
    void wheelSendsTheFocusedEnemyOnClickAndTheNextFormationOnRelease() {
        class_3222 p = TestGame.fresh();
        TestGame.run("fellowship recruit reaver 3");
        class_1642 zombie = class_1299.field_6051.method_5883(p.method_37908());
        zombie.method_5808(p.method_23317() + 8, p.method_23318(), p.method_23321(), 0, 0);
        p.method_37908().method_8649(zombie);
        // With field_1692 set to the zombie, the wheel offers "Focus: Zombie" and the focus order
        // carries the zombie's id.
        mc.field_1692 = zombie;

        // Focus lies down and to the right: 135 degrees clockwise from the top.
        assertEquals(List.of("Focus"), openWheel(40, 40));
        assertTrue(mc.render().texts.stream().anyMatch(t -> t.text().equals("Focus: Zombie")));
        // The click sends the chosen order and closes the wheel; two ticks let the server apply
        // it.
        assertTrue(mc.click(mc.mouseX, mc.mouseY, 1));
        assertNull(mc.field_1755);
        TestGame.ticks(2);
        assertEquals(zombie.method_5667(), Warbands.state(p.method_5667()).focus);
        assertTrue(p.actionBar.stream().map(class_2561::getString).toList().contains("Warband: Focus Zombie"));

        mc.field_1692 = null;
        // (-50, 0) lies straight left, 270 degrees clockwise from the top, which is slice 6,
        // "formation next".
        assertEquals(List.of("Next formation"), openWheel(-50, 0));
        // Releasing G sends the highlighted choice and closes the wheel.
        mc.releaseKey(GLFW.GLFW_KEY_G);
        assertNull(mc.field_1755);
        TestGame.ticks(2);
        assertEquals("Line", Warbands.state(p.method_5667()).formationValue().label());
    }

    @Test
    void nothingIsSentWhileTheCursorRestsInTheCentre() {
        class_3222 p = TestGame.fresh();
        TestGame.run("fellowship recruit ranger 2");
        int told = p.actionBar.size();
        // (10, -8) is about 12.8 from the centre, inside the dead zone, so no label is
        // highlighted.
        assertEquals(List.of(), openWheel(10, -8));
        mc.releaseKey(GLFW.GLFW_KEY_G);
        assertNull(mc.field_1755);
        TestGame.ticks(5);
        assertEquals(told, p.actionBar.size()); // every order or formation change is answered there
    }

    @Test
    void eachDirectionChoosesItsSliceClockwiseFromTheTop() {
        List<String> expected = List.of("order follow", "order hold", "order charge", "order focus 7",
                "order fall_back", "order guard_banner", "formation next", "recall");
        // The focus target here has id 7 and is named Zombie, which gives "order focus 7".
        WheelView view = new WheelView(7, "Zombie");
        for (int i = 0; i < expected.size(); i++) {
            // Each slice is 45 degrees wide; 20 degrees past its middle still chooses it, 25 the next.
            double a = Math.toRadians(i * 45 + 20);
            // The point lies 60 out, at angle a clockwise from the top with y growing downward; a
            // + 0.09 radians, about 5.2 degrees more, crosses into the next slice, and slice 7
            // wraps to 0.
            assertEquals(i, WheelView.choiceAt(60 * Math.sin(a), -60 * Math.cos(a)));
            assertEquals((i + 1) % 8, WheelView.choiceAt(60 * Math.sin(a + 0.09), -60 * Math.cos(a + 0.09)));
            JsonObject msg = view.message(i);
            // Type, then o or f, then id are joined and trimmed, so "recall", which carries only a
            // type, ends without trailing spaces.
            assertEquals(expected.get(i), String.join(" ", Net.type(msg), Net.string(msg, "o", Net.string(msg, "f", "")),
                    Net.string(msg, "id", "")).trim());
        }
        // Inside the dead zone no slice is chosen, and slice -1 has no message.
        assertEquals(-1, WheelView.choiceAt(WheelView.DEAD_ZONE - 1, 0));
        assertNull(view.message(-1));
    }
}
