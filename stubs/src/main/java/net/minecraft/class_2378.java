// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry), not the real game.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/** Values keyed by identifier, in registration order; each entry gets one reference. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    /** Registers a value; an id or value registered twice is an error, as in the game. */
    @SuppressWarnings("unchecked")
    public class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration in " + key.method_29177() + ": " + id);
        }
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179((class_5321<class_2378<T>>) key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.registryKey().method_29177();
    }

    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.value();
    }

    public Optional<T> method_17966(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        return ref == null ? Optional.empty() : Optional.of(ref.value());
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> entryKey) {
        class_6880.class_6883<T> ref = byId.get(entryKey.method_29177());
        if (ref == null) {
            throw new IllegalStateException("Missing key in " + key.method_29177() + ": " + entryKey);
        }
        return ref;
    }

    /** The reference of a registered value, or null. */
    public class_6880.class_6883<T> getEntry(T value) { return byValue.get(value); }

    public boolean containsId(class_2960 id) { return byId.containsKey(id); }

    public class_5321<? extends class_2378<T>> getKey() { return key; }

    public Stream<T> stream() { return byId.values().stream().map(class_6880.class_6883::value); }

    @Override public Iterator<T> iterator() { return stream().iterator(); }
}
