// Stand-in for Minecraft's State (net.minecraft.state.State), not the real game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** An owner (e.g. a block) with a value for each of its properties; states compare by value. */
public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property) || !property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + owner);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return create(changed);
    }

    protected abstract S create(Map<class_2769<?>, Comparable<?>> values);

    @Override public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> s && owner == s.owner && values.equals(s.values);
    }

    @Override public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
}
