// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry), not the real game.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/** Values keyed by identifier, in registration order. */
public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    /**
     * Nothing freezes here: the game's registries refuse new entries once frozen, while this one
     * accepts them at any time.
     */
    public class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration in " + key.method_29177() + ": " + id);
        }
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.registryKey().method_29177();
    }

    public T method_10223(class_2960 id) { return method_17966(id).orElse(null); }

    public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(byId.get(id)).map(class_6880.class_6883::value); }

    public class_6880.class_6883<T> method_40290(class_5321<T> entryKey) {
        class_6880.class_6883<T> ref = byId.get(entryKey.method_29177());
        if (ref == null) throw new IllegalStateException("Missing key in " + key.method_29177() + ": " + entryKey);
        return ref;
    }

    public class_5321<? extends class_2378<T>> getKey() { return key; }

    public Stream<class_6880.class_6883<T>> streamEntries() { return byId.values().stream(); }
}
