// Stand-in for Minecraft's MutableText (net.minecraft.text.MutableText), not the real game.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.UnaryOperator;

/** The one Text implementation: a literal or a translation key, a style and appended siblings. */
public class class_5250 implements class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private final String literal;
    private final String key;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_2583 getStyle() { return style; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : translate(key));
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override public String toString() { return getString(); }

    /** The en_us translation, else the key. */
    private static String translate(String key) {
        String translation = lang(key);
        if (translation != null) return translation;
        if (!key.matches("(item|block|entity)\\.minecraft\\.[a-z0-9]+(_[a-z0-9]+)*")) return key;
        // No vanilla lang here: a vanilla thing's English name is its id in title case (iron_sword: Iron Sword).
        StringBuilder name = new StringBuilder();
        for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    /** Looks the key up in assets/NS/lang/en_us.json on the classpath, NS being any part of the key. */
    private static synchronized String lang(String key) {
        for (String namespace : ("minecraft." + key).split("\\.")) {
            if (!LOADED.add(namespace)) continue;
            InputStream file = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (file == null) continue;
            try (InputStreamReader in = new InputStreamReader(file, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> LANG.putIfAbsent(e.getKey(), e.getValue().getAsString()));
            } catch (Exception ignored) {
                // A broken lang file leaves its keys untranslated.
            }
        }
        return LANG.get(key);
    }
}
