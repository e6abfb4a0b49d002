// Stand-in for Minecraft's MutableText (net.minecraft.text.MutableText), not the real game.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

/** The one Text implementation: a literal or a translation key (with args), a style and siblings. */
public class class_5250 implements class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return setStyle(style.withFormatting(formatting));
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return setStyle(styleUpdater.apply(style));
    }

    public class_5250 setStyle(class_2583 style) {
        this.style = style;
        return this;
    }

    /** The translation key, or null for a literal. */
    public String getTranslationKey() { return key; }

    @Override public class_2583 getStyle() { return style; }

    @Override public List<class_2561> getSiblings() { return siblings; }

    /** Own content: the literal, or the en_us translation (else the key) with its %s / %1$s args filled. */
    public String getContent() {
        if (literal != null) return literal;
        String pattern = translation(key);
        if (pattern == null && key.matches("(item|block|entity)\\.minecraft\\.[a-z0-9]+(_[a-z0-9]+)*")) {
            // No vanilla lang here: a vanilla thing's English name is its id in title case (iron_sword: Iron Sword).
            StringBuilder name = new StringBuilder();
            for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
                name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            pattern = name.toString();
        }
        Object[] strings = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : String.valueOf(a)).toArray();
        try {
            return pattern != null ? String.format(pattern, strings) : args.length == 0 ? key : key + Arrays.toString(strings);
        } catch (RuntimeException badFormat) {
            return pattern;
        }
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(getContent());
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override public class_5250 copy() {
        class_5250 copy = new class_5250(literal, key, args).setStyle(style);
        siblings.forEach(s -> copy.siblings.add(s.copy()));
        return copy;
    }

    @Override public String toString() { return getString(); }

    /** Looks the key up in assets/NS/lang/en_us.json on the classpath, NS being any part of the key. */
    private static synchronized String translation(String key) {
        for (String namespace : ("minecraft." + key).split("\\.")) {
            if (!LOADED.add(namespace)) continue;
            try {
                for (URL url : java.util.Collections.list(class_5250.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> LANG.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (Exception ignored) {
                // A missing or broken lang file leaves its keys untranslated.
            }
        }
        return LANG.get(key);
    }
}
