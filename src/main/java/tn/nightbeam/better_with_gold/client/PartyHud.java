package tn.nightbeam.better_with_gold.client;

import com.google.gson.JsonObject;

import java.util.List;

import tn.nightbeam.better_with_gold.net.Net;

/** The party frames at the top left, from the latest party message. */
public final class PartyHud {
    static final int X = 4;
    static final int Y = 4;
    static final int WIDTH = 120;
    static final int ROW = 24;

    private PartyHud() {
    }

    /** gameTime is part of the caller's contract; the frames themselves don't animate. */
    public static void render(Canvas c, long gameTime) {
        JsonObject party = ClientFellowship.party();
        // Every player gets party messages; one without a band sees nothing.
        List<JsonObject> band = party == null ? List.of() : ClientFellowship.objects(party, "a");
        if (band.isEmpty()) {
            return;
        }
        String head = Net.string(party, "order", "") + " · " + Net.string(party, "formation", "")
                + (ClientFellowship.flag(party, "banner") ? " · banner" : "");
        c.text(head, X, Y, 1f, 0xFFFFD24A, true);
        int y = Y + 12;
        for (JsonObject a : band) {
            frame(c, a, y);
            y += ROW + 2;
        }
    }

    private static void frame(Canvas c, JsonObject a, int y) {
        c.fill(X, y, X + WIDTH, y + ROW, 0x90000000);
        c.text(Net.string(a, "n", "?"), X + 3, y + 3, 1f, ClientFellowship.colour(a), true);
        String right = (ClientFellowship.flag(a, "far") ? "far · " : "") + "Lv " + Net.integer(a, "lv", 1);
        c.text(right, X + WIDTH - 3 - c.textWidth(right), y + 3, 1f, 0xFFAAAAAA, true);
        int downed = Net.integer(a, "d", 0);
        if (downed > 0) {
            // A downed ally's bar gives way to its bleed-out seconds and revive progress.
            c.text("Downed " + downed + "s · " + Net.integer(a, "r", 0) + "%", X + 3, y + 13, 1f, 0xFFFF5555, true);
            return;
        }
        double frac = Math.max(0, Math.min(1, ClientFellowship.number(a, "hp")
                / Math.max(1, ClientFellowship.number(a, "mhp"))));
        int colour = frac > 0.5 ? 0xFF55CC55 : frac > 0.25 ? 0xFFE0C040 : 0xFFDD4444;
        c.fill(X + 3, y + 15, X + WIDTH - 3, y + 20, 0xFF303030);
        c.fill(X + 3, y + 15, X + 3 + (float) ((WIDTH - 6) * frac), y + 20, colour);
    }
}
