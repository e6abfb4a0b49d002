package tn.nightbeam.better_with_gold.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import tn.nightbeam.better_with_gold.net.Net;

/** The client's copy of the latest party and roster messages; touched on the client thread only. */
public final class ClientFellowship {
    private static JsonObject party;
    private static JsonObject roster;

    private ClientFellowship() {
    }

    public static void handle(String json) {
        JsonObject msg = Net.read(json);
        switch (Net.type(msg)) {
            case "party" -> party = msg;
            case "roster" -> roster = msg;
            // The server sends the roster first, so the screen opens with data.
            case "open" -> ScreenOpener.openRoster(Net.string(msg, "id", ""));
            default -> { }
        }
    }

    /** The latest party message, or null before one has come. */
    public static JsonObject party() {
        return party;
    }

    /** The latest roster message, or null before one has come. */
    public static JsonObject roster() {
        return roster;
    }

    public static void reset() {
        party = null;
        roster = null;
    }

    // Readers for the views: a missing or mistyped key reads as empty, false or 0.

    static List<JsonObject> objects(JsonObject msg, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(msg, key)) {
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<String> strings(JsonObject msg, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(msg, key)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    private static JsonArray array(JsonObject msg, String key) {
        return msg.get(key) instanceof JsonArray a ? a : new JsonArray();
    }

    static JsonObject object(JsonObject msg, String key) {
        return msg.get(key) instanceof JsonObject o ? o : new JsonObject();
    }

    static double number(JsonObject msg, String key) {
        try {
            return msg.get(key).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject msg, String key) {
        JsonElement e = msg.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** The class colour of a party or roster entry, made opaque: the server sends plain RGB. */
    static int colour(JsonObject entry) {
        return 0xFF000000 | Net.integer(entry, "col", 0xFFFFFF);
    }
}
