/*
 * Checks the roster screen: the U key, the roster command and using an ally each open it, it lists
 * the band, and its Stow, Summon and two-step Dismiss buttons reach the server. It also checks
 * that an open request from the server replaces only the command wheel, and tests RosterView alone
 * for scrolling to a focused ally and for its Fallen tab.
 */
package tn.nightbeam.better_with_gold.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;

class RosterTest {
    private final class_310 mc = class_310.method_1551();

    /** Clicks the roster's text with this label (the HUD's lie left of x 10); the server answers. */
    private void click(String label) {
        class_332.Text t = mc.render().texts.stream().filter(x -> x.x() > 10 && x.text().equals(label))
                .findFirst().orElseThrow();
        // Clicks one pixel inside the text's top-left corner with button 0; three ticks let the
        // request and the answer go through.
        assertTrue(mc.click(t.x() + 1, t.y() + 1, 0), label);
        TestGame.ticks(3);
    }

    /** The first line of the details pane, right of the list: the selected one's full name. */
    private String detailsName() {
        return mc.render().texts.stream().filter(t -> t.x() >= 160 && t.y() > 25).findFirst().orElseThrow().text();
    }

    private static List<String> texts(class_332 frame) {
        return frame.texts.stream().map(class_332.Text::text).toList();
    }

    @Test
    void rosterKeyListsTheBandAndSendsItsActions() {
        class_3222 p = TestGame.fresh();
        TestGame.run("fellowship recruit ranger 4");
        TestGame.run("fellowship recruit mender 2");
        AllyEntity mender = Warbands.liveAllies(p.method_5667()).stream()
                .filter(a -> a.classId().equals("mender")).findFirst().orElseThrow();
        String name = mender.record().name;
        // Each of the six clicks below, name, Stow, Summon, name, Dismiss and Confirm dismiss,
        // plays one sound, so six more are expected at the end.
        int sounds = mc.method_1483().played.size();

        mc.pressKey(GLFW.GLFW_KEY_U);
        TestGame.ticks(3); // the key, the roster? asked, the roster back
        assertInstanceOf(RosterScreen.class, mc.field_1755);
        assertTrue(texts(mc.render()).containsAll(List.of("Ranger · Lv 4 · active", "Mender · Lv 2 · active")));

        click(name);
        assertEquals(mender.record().fullName(), detailsName());
        click("Stow");
        // Stowing moves the mender to camp, where it is the only stowed ally.
        assertEquals(1, Warbands.state(p.method_5667()).stowed.size());
        assertTrue(texts(mc.render()).contains("Mender · Lv 2 · camp"));
        assertTrue(mc.render().texts.stream().anyMatch(t -> t.x() >= 160 && t.text().equals("at camp")), "the details name camp once");
        click("Summon");
        assertTrue(Warbands.state(p.method_5667()).stowed.isEmpty());

        click(name);
        click("Dismiss"); // arms it only
        // Dismiss alone leaves both allies in the world.
        assertEquals(2, Warbands.liveAllies(p.method_5667()).size());
        click("Confirm dismiss");
        assertEquals(1, Warbands.liveAllies(p.method_5667()).size());
        assertFalse(texts(mc.render()).contains(name));
        assertEquals(sounds + 6, mc.method_1483().played.size());
        // Pressing U again closes the roster.
        mc.pressKey(GLFW.GLFW_KEY_U);
        assertNull(mc.field_1755);
    }

    @Test
    void rosterCommandOpensItAndUsingAnAllySelectsThatAlly() {
        class_3222 p = TestGame.fresh();
        TestGame.run("fellowship recruit bulwark 3");
        TestGame.run("fellowship recruit arcanist 3");
        TestGame.run("fellowship roster");
        assertInstanceOf(RosterScreen.class, mc.field_1755);
        // The roster opened by command shows one ally selected; its full name is used below to
        // pick the other ally.
        String first = detailsName();
        click("x");
        assertNull(mc.field_1755);

        AllyEntity other = Warbands.liveAllies(p.method_5667()).stream()
                .filter(a -> !a.record().fullName().equals(first)).findFirst().orElseThrow();
        // Using the other ally opens the roster with that ally's details shown.
        p.interact(other, class_1268.field_5808);
        TestGame.ticks(1);
        assertInstanceOf(RosterScreen.class, mc.field_1755);
        assertEquals(other.record().fullName(), detailsName());
    }

    @Test
    void theServersOpenReplacesOnlyTheWheelOrNothing() {
        TestGame.fresh();
        class_437 other = new class_437(class_2561.method_43470("Other")) { };
        mc.method_1507(other);
        // An open message with an empty id leaves another screen in place, but replaces the
        // command wheel, here built with -1 and an empty name, with a roster screen.
        ClientFellowship.handle("{\"type\":\"open\",\"id\":\"\"}");
        assertSame(other, mc.field_1755);
        mc.method_1507(new CommandWheelScreen(-1, ""));
        ClientFellowship.handle("{\"type\":\"open\",\"id\":\"\"}");
        assertInstanceOf(RosterScreen.class, mc.field_1755);
    }

    @Test
    void aLongListScrollsToItsFocusAndTheFallenTabShowsTheFallen() {
        StringBuilder allies = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // Builds twelve camp entries, "a0" to "a11" named "Ally 0" to "Ally 11", separated by
            // commas.
            allies.append(i == 0 ? "" : ",").append("{\"id\":\"a" + i + "\",\"name\":\"Ally " + i + "\",\"state\":\"camp\"}");
        }
        ClientFellowship.handle("{\"type\":\"roster\",\"allies\":[" + allies + "],\"fallen\":[{\"name\":\"Old Tom\","
                + "\"cause\":\"Zombie\",\"lines\":[\"Day 3: fell to a Zombie\"]}]}");
        // The host's click and close do nothing, since only drawing and input are checked.
        RosterView view = new RosterView(new RosterView.Host() {
            @Override public void click() { }
            @Override public void close() { }
        }, "a11");
        // The focus, last of twelve, is selected and scrolled into view; the first is out of it.
        List<String> drawn = texts(draw(view));
        assertTrue(drawn.containsAll(List.of("Ally 11", "Summon")) && !drawn.contains("Ally 0"), drawn::toString);
        // Scrolling by 20 brings the top of the list, with "Ally 0", back into view.
        view.mouseScrolled(0, 0, 20);
        assertTrue(texts(draw(view)).contains("Ally 0"));

        class_332.Text tab = draw(view).texts.stream().filter(t -> t.text().equals("Fallen (1)")).findFirst().orElseThrow();
        assertTrue(view.mouseClicked(tab.x(), tab.y(), 0));
        assertTrue(texts(draw(view)).containsAll(List.of("Old Tom", "Zombie", "Day 3: fell to a Zombie")));
        // Clears the client roster data so it does not carry into the next test.
        ClientFellowship.reset();
    }

    private static class_332 draw(RosterView view) {
        // Draws into a new 427 by 240 frame; finish must run before the frame's texts are read.
        class_332 frame = new class_332(427, 240);
        GuiCanvas canvas = new GuiCanvas(frame);
        view.render(canvas, 0, 0);
        canvas.finish();
        return frame;
    }
}
