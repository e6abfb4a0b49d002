// Stand-in for Minecraft's DefaultedRegistry (net.minecraft.registry.DefaultedRegistry), not the real game.
package net.minecraft;

/** A registry whose get(id) and getId(value) fall back to a default entry (e.g. minecraft:air). */
public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        super(key);
        this.defaultId = defaultId;
    }

    @Override public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value != null ? value : super.method_10223(defaultId);
    }

    @Override public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id != null ? id : defaultId;
    }
}
