/*
 * Draws the warband roster screen from the client's latest roster message and turns clicks into
 * view changes or server messages. Each render clears and rebuilds a list of click zones, so
 * mouseClicked only matches controls drawn in the previous frame. An ally stays selected by its
 * id, so the selection follows it between messages, while a fallen entry is selected by its list
 * index. tick asks the server for a fresh roster every PING ticks, and render draws whatever
 * ClientFellowship last stored. Summon, stow and dismiss are sent as small JSON messages carrying
 * the entry id.
 */
package tn.nightbeam.better_with_gold.client;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import tn.nightbeam.better_with_gold.net.Net;
import tn.nightbeam.better_with_gold.platform.Services;

import static tn.nightbeam.better_with_gold.client.ClientFellowship.colour;
import static tn.nightbeam.better_with_gold.client.ClientFellowship.number;
import static tn.nightbeam.better_with_gold.client.ClientFellowship.objects;
import static tn.nightbeam.better_with_gold.client.ClientFellowship.strings;

/** The roster: the band or the fallen on the left, the selected one's details on the right. */
public final class RosterView {
    /** What the view needs from the screen that hosts it. */
    public interface Host {
        void click();

        void close();
    }

    /**
     * Height of one list row in pixels, and also how far one scroll unit moves the list.
     */
    static final int ROW = 28;
    static final int LIST_WIDTH = 150;
    // The server stops refreshing 40 ticks after the last ask.
    static final int PING = 20;
    private static final int GOLD = 0xFFFFD24A;
    private static final int GREY = 0xFFAAAAAA;

    /**
     * A clickable rectangle in screen pixels, with x1 and y1 inclusive and x2 and y2 exclusive;
     * its action runs on a left click inside it.
     */
    private record Zone(float x1, float y1, float x2, float y2, Runnable action) {
    }

    private final Host host;
    // Where the last frame put each control; clicks are matched against them.
    private final List<Zone> zones = new ArrayList<>();
    /**
     * Id of the selected ally on the Band tab; a null focus becomes empty here.
     */
    private String selected;
    /**
     * Index of the selected fallen entry; render falls back to 0 when the index is past the end of
     * the list.
     */
    private int selectedFallen;
    private boolean fallenTab;
    /**
     * Set once the first selection has been scrolled into view, so later frames keep the player's
     * own scroll.
     */
    private boolean placed;
    /**
     * True after the first Dismiss click; switching tabs or selecting another entry clears it.
     */
    private boolean armed;
    private double scroll;
    private double maxScroll;
    /**
     * Starting at -PING makes the first tick at game time 0 or later ask at once, e.g. 0 - (-20) =
     * 20, which is at least 20.
     */
    private long lastPing = -PING;
    private int textY;
    private int textBottom;

    public RosterView(Host host, String focus) {
        this.host = host;
        this.selected = focus == null ? "" : focus;
    }

    /**
     * Example of an earlier clock: with lastPing 5000 and gameTime 100, the second test sends at
     * once and resets lastPing, instead of waiting until 5020.
     */
    public void tick(long gameTime) {
        // A world with an earlier clock (a new server) pings at once too.
        if (gameTime - lastPing >= PING || gameTime < lastPing) {
            lastPing = gameTime;
            send("roster?", null);
        }
    }

    /**
     * The id is added only when given, so the "roster?" request carries just its type.
     */
    private void send(String type, String id) {
        JsonObject msg = Net.message(type);
        if (id != null) {
            msg.addProperty("id", id);
        }
        Services.PLATFORM.sendToServer(Net.write(msg));
    }

    /**
     * The panel is at most 420 by 224 pixels, shrinks to leave 8 pixels on each side of small
     * screens, and is centred.
     */
    public void render(Canvas c, int mouseX, int mouseY) {
        zones.clear();
        int w = Math.min(c.width() - 16, 420);
        int h = Math.min(c.height() - 16, 224);
        int x = (c.width() - w) / 2;
        int y = (c.height() - h) / 2;
        c.fill(x, y, x + w, y + h, 0xE0101010);
        c.texture("logo", x + 4, y + 4, 16, 16, 0xFFFFFFFF);
        c.text("Warband", x + 24, y + 8, 1f, GOLD, true);
        button(c, "x", x + w - 16, y + 4, mouseX, mouseY, host::close);
        JsonObject roster = ClientFellowship.roster();
        // Until the first roster message arrives, only the title and the close button are drawn
        // and clickable.
        if (roster == null) {
            c.text("Waiting for the roster...", x + 24, y + 30, 1f, GREY, false);
            return;
        }
        c.text(Net.string(roster, "order", "") + " · " + Net.string(roster, "formation", ""),
                x + 80, y + 8, 1f, GREY, false);
        List<JsonObject> allies = objects(roster, "allies");
        List<JsonObject> fallen = objects(roster, "fallen");
        int tx = button(c, "Band (" + allies.size() + ")", x + 4, y + 24, mouseX, mouseY, () -> tab(false));
        button(c, "Fallen (" + fallen.size() + ")", tx + 4, y + 24, mouseX, mouseY, () -> tab(true));

        List<JsonObject> entries = fallenTab ? fallen : allies;
        // On the Fallen tab, an index past the end falls back to the first entry, or to -1 for an
        // empty list; on the Band tab, the stored id is looked up.
        int sel = fallenTab ? (selectedFallen < fallen.size() ? selectedFallen : fallen.isEmpty() ? -1 : 0)
                : indexOf(allies, selected);
        // An unknown id selects the first ally and stores its id, so the same ally stays selected
        // on later frames.
        if (!fallenTab && sel < 0 && !allies.isEmpty()) {
            sel = 0;
            selected = Net.string(allies.get(0), "id", "");
        }
        int lx = x + 4;
        int top = y + 40;
        int bottom = y + h - 4;
        // Example: 10 entries in a 180-pixel list give 10 * 28 - 180 = 100; when every row fits,
        // the result is 0.
        maxScroll = Math.max(0, entries.size() * ROW - (bottom - top));
        if (!placed && sel >= 0) {
            // The focused ally is scrolled into view once, when the roster first shows it.
            placed = true;
            scroll = sel * ROW;
        }
        // The scroll is clamped on every frame, because the list can shrink between roster
        // messages.
        scroll = Math.max(0, Math.min(scroll, maxScroll));
        c.scissor(lx, top, lx + LIST_WIDTH, bottom);
        for (int i = 0; i < entries.size(); i++) {
            float ry = top + i * ROW - (float) scroll;
            // Rows wholly outside the list area are skipped; rows that are only partly visible are
            // drawn and clipped by the scissor.
            if (ry + ROW < top || ry > bottom) {
                continue;
            }
            JsonObject e = entries.get(i);
            c.fill(lx, ry, lx + LIST_WIDTH, ry + ROW - 2, i == sel ? 0x60FFD24A : 0x30FFFFFF);
            c.text(Net.string(e, "name", "?"), lx + 3, ry + 2, 1f, colour(e), true);
            String level = Net.string(e, "cls", "") + " · Lv " + Net.integer(e, "lv", 1);
            c.text(fallenTab ? level : level + " · " + Net.string(e, "state", ""), lx + 3, ry + 12, 0.75f, GREY, false);
            c.text(fallenTab ? "fell on day " + Net.integer(e, "day", 0) : Net.string(e, "where", ""),
                    lx + 3, ry + 19, 0.75f, 0xFF888888, false);
            int index = i;
            String id = Net.string(e, "id", "");
            // The click zone is cut to the list area, so a click outside it never selects a row
            // that is partly scrolled away.
            zones.add(new Zone(lx, Math.max(ry, top), lx + LIST_WIDTH, Math.min(ry + ROW - 2, bottom),
                    () -> select(index, id)));
        }
        c.endScissor();
        if (entries.isEmpty()) {
            c.text(fallenTab ? "No one has fallen." : "No allies yet.", lx + 3, top + 2, 1f, GREY, false);
        }
        // sel is -1 only when the list on the current tab is empty.
        if (sel >= 0) {
            details(c, entries.get(sel), lx + LIST_WIDTH + 8, y + 24, x + w - 4, bottom, mouseX, mouseY);
        }
    }

    /**
     * Writes paragraphs downward through the textY cursor, then draws the action buttons on a row
     * 12 pixels above y2.
     */
    private void details(Canvas c, JsonObject e, int x1, int y1, int right, int y2, int mouseX, int mouseY) {
        // The entity, when loaded here, stands at the right; the text keeps clear of it.
        boolean shown = e.has("eid") && c.entity(Net.integer(e, "eid", -1), right - 60, y1, right, y1 + 100,
                mouseX, mouseY);
        // When the entity is shown, 64 pixels on the right are kept for it: 60 for the model and 4
        // as a gap.
        int x2 = shown ? right - 64 : right;
        textY = y1;
        // Text stops 14 pixels above the bottom, leaving room for the 12-pixel button row.
        textBottom = y2 - 14;
        String epithet = Net.string(e, "epithet", "");
        para(c, Net.string(e, "name", "?") + (epithet.isEmpty() ? "" : " " + epithet), x1, x2, colour(e));
        if (fallenTab) {
            para(c, Net.string(e, "cls", "") + " · Lv " + Net.integer(e, "lv", 1)
                    + " · fell on day " + Net.integer(e, "day", 0), x1, x2, GREY);
            para(c, Net.string(e, "cause", ""), x1, x2, 0xFFFF7777);
            para(c, Net.string(e, "headline", ""), x1, x2, GOLD);
            strings(e, "lines").forEach(line -> para(c, line, x1, x2, GREY));
            return;
        }
        para(c, Net.string(e, "title", "") + " · " + Net.string(e, "cls", "") + " (" + Net.string(e, "role", "")
                + ") · Lv " + Net.integer(e, "lv", 1), x1, x2, GREY);
        // The server's where already names the state of an ally at camp or recovering.
        String where = Net.string(e, "where", ""), state = Net.string(e, "state", "");
        // When where contains the state text, where is shown alone, and an empty state always
        // counts as contained; otherwise the line reads "state, where".
        para(c, where.contains(state) ? where : state + ", " + where, x1, x2, GREY);
        // An ally that is not loaded comes with no health.
        para(c, "XP " + Net.integer(e, "xp", 0) + "/" + Net.integer(e, "xpNext", 0) + " · Morale "
                + Net.integer(e, "morale", 0) + " (" + Net.string(e, "moraleState", "") + ")"
                + (number(e, "mhp") > 0 ? " · Health " + (int) Math.ceil(number(e, "hp")) + "/"
                + (int) Math.ceil(number(e, "mhp")) : ""), x1, x2, 0xFFFFFFFF);
        for (JsonObject t : objects(e, "traits")) {
            para(c, Net.string(t, "n", "") + ": " + Net.string(t, "d", ""), x1, x2, 0xFF88CCFF);
        }
        JsonObject s = ClientFellowship.object(e, "stats");
        para(c, "Kills " + Net.integer(s, "kills", 0) + " (bosses " + Net.integer(s, "bosses", 0) + ") · Downed "
                + Net.integer(s, "downs", 0) + " · Revives " + Net.integer(s, "revives", 0) + " · Healing "
                + Net.integer(s, "healing", 0), x1, x2, GREY);
        para(c, Net.string(e, "ability", "") + ": " + Net.string(e, "abilityText", ""), x1, x2, 0xFFFFFFFF);
        para(c, Net.string(e, "headline", ""), x1, x2, GOLD);
        strings(e, "lines").forEach(line -> para(c, line, x1, x2, GREY));

        String id = Net.string(e, "id", "");
        int bx = x1;
        // Summon appears for allies at camp or recovering, and Stow only for active ones; each
        // button's right edge plus 4 pixels places the next button.
        if (state.equals("camp") || state.equals("recovering")) {
            bx = button(c, "Summon", bx, y2 - 12, mouseX, mouseY, () -> send("summon", id)) + 4;
        }
        if (state.equals("active")) {
            bx = button(c, "Stow", bx, y2 - 12, mouseX, mouseY, () -> send("stow", id)) + 4;
        }
        // Dismissal can't be undone, so it takes a second click.
        button(c, armed ? "Confirm dismiss" : "Dismiss", bx, y2 - 12, mouseX, mouseY, () -> {
            // The first click only arms the button; the second sends dismiss and toggles armed
            // back to false.
            if (armed) {
                send("dismiss", id);
            }
            armed = !armed;
        });
    }

    /** Wrapped lines from the text cursor down, until the actions row. */
    private void para(Canvas c, String text, int x1, int x2, int color) {
        // Lines are 10 pixels apart. Drawing stops at the first empty wrapped line, or when a
        // 9-pixel line would cross textBottom; a stop at the bottom leaves textY there, so later
        // calls draw nothing either.
        for (String line : c.wrap(text, x2 - x1)) {
            if (line.isEmpty() || textY + 9 > textBottom) {
                return;
            }
            c.text(line, x1, textY, 1f, color, false);
            textY += 10;
        }
    }

    /** A framed label; returns its right edge. */
    private int button(Canvas c, String label, int x, int y, int mouseX, int mouseY, Runnable action) {
        // The button is as wide as its label plus 4 pixels on each side and 12 pixels tall; its
        // zone is recorded so clicks use this frame's layout.
        int x2 = x + c.textWidth(label) + 8;
        boolean hover = mouseX >= x && mouseX < x2 && mouseY >= y && mouseY < y + 12;
        c.fill(x, y, x2, y + 12, hover ? 0xFF5A5A5A : 0xFF333333);
        c.text(label, x + 4, y + 2, 1f, 0xFFFFFFFF, false);
        zones.add(new Zone(x, y, x2, y + 12, action));
        return x2;
    }

    /**
     * Searches the entries in order; -1 means no entry has that id, and render then picks the
     * first ally.
     */
    private static int indexOf(List<JsonObject> entries, String id) {
        for (int i = 0; i < entries.size(); i++) {
            if (Net.string(entries.get(i), "id", "").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Switching tabs scrolls back to the top; the Fallen tab keeps its stored index.
     */
    private void tab(boolean fallen) {
        fallenTab = fallen;
        scroll = 0;
        armed = false;
    }

    /**
     * On the Band tab the id is kept rather than the index, so the selection follows the ally if
     * the list order changes.
     */
    private void select(int index, String id) {
        if (fallenTab) {
            selectedFallen = index;
        } else {
            selected = id;
        }
        armed = false;
    }

    /**
     * Only the left button counts; zones are checked in the order they were drawn, so the first
     * match wins, and host.click runs before the action.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Zone z : zones) {
            if (button == 0 && mouseX >= z.x1 && mouseX < z.x2 && mouseY >= z.y1 && mouseY < z.y2) {
                host.click();
                z.action.run();
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        // A positive amount scrolls up; one unit moves one row, and the result is clamped to
        // 0..maxScroll.
        scroll = Math.max(0, Math.min(scroll - amount * ROW, maxScroll));
        return true;
    }
}
