/*
 * Builds, reads and writes the JSON messages both sides exchange: message stamps the type, the
 * accessors pull fields with a fallback instead of throwing, and read always hands back an object
 * to query.
 */
package tn.nightbeam.better_with_gold.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The JSON messages both sides exchange, each with a "type". */
public final class Net {
	/**
	 * Pretty-printing instance; write below doesn't use it and gives compact text.
	 */
	public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private Net() {}

	public static JsonObject message(String type) {
		JsonObject msg = new JsonObject();
		msg.addProperty("type", type);
		return msg;
	}

	public static String type(JsonObject msg) {
		return string(msg, "type", "");
	}

	public static String string(JsonObject msg, String key, String fallback) {
		JsonElement e = msg.get(key);
		// Arrays, objects and JSON null under the key all give the fallback, since only primitives
		// are read; a number comes back as its text.
		return e != null && e.isJsonPrimitive() ? e.getAsString() : fallback;
	}

	public static int integer(JsonObject msg, String key, int fallback) {
		JsonElement e = msg.get(key);
		try {
			// A string primitive such as "abc" makes getAsInt throw NumberFormatException, which
			// becomes the fallback below.
			return e != null && e.isJsonPrimitive() ? e.getAsInt() : fallback;
		} catch (NumberFormatException ex) {
			return fallback;
		}
	}

	/** Whatever arrives, the reader gets an object: bad text reads as an empty message. */
	public static JsonObject read(String text) {
		try {
			// Null text is parsed as an empty string, so it ends as an empty object like any other
			// input that isn't an object.
			JsonElement e = JsonParser.parseString(text == null ? "" : text);
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (RuntimeException ex) {
			return new JsonObject();
		}
	}

	public static String write(JsonObject msg) {
		return msg.toString();
	}
}
