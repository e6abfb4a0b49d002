// Stand-in for Minecraft's DataTracker (net.minecraft.entity.data.DataTracker), not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An entity's synced values, indexed by TrackedData id; ids count up along the class hierarchy. */
public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Object owner;
    private final Object[] values;

    private class_2945(Object owner, Object[] values) {
        this.owner = owner;
        this.values = values;
    }

    /** A new id for a value of owner: the next after those of owner and its superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> handler) {
        Class<?> c = owner;
        while (c != null && !NEXT_ID.containsKey(c)) c = c.getSuperclass();
        int id = c == null ? 0 : NEXT_ID.get(c);
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        int id = data.id();
        if (id >= values.length || values[id] == null) throw new IllegalArgumentException("Unknown tracked data " + id + " for " + owner);
        return (T) values[id];
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        values[data.id()] = value;
    }

    /** DataTracker.Builder: each value's default. */
    public static class class_9222 {
        private final Object owner;
        private final Map<Integer, Object> defaults = new HashMap<>();

        public class_9222(Object owner) {
            this.owner = owner;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (defaults.put(data.id(), value) != null) throw new IllegalArgumentException("Duplicate id " + data.id());
            return this;
        }

        public class_2945 build() {
            int size = defaults.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
            Object[] values = new Object[size];
            defaults.forEach((id, v) -> values[id] = v);
            return new class_2945(owner, values);
        }
    }
}
