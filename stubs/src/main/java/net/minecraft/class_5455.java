// Stand-in for Minecraft's DynamicRegistryManager (net.minecraft.registry.DynamicRegistryManager), not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The registries of a running game: the static ones plus those a world adds (e.g. damage types). */
public interface class_5455 extends class_7225.class_7874 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** A manager over the given registries and the static ones of class_7923. */
    @SuppressWarnings("unchecked")
    static class_5455 of(class_2378<?>... registries) {
        Map<class_5321<?>, class_2378<?>> all = new HashMap<>();
        for (class_2378<?> r : class_7923.all()) all.put(r.getKey(), r);
        for (class_2378<?> r : registries) all.put(r.getKey(), r);
        return new class_5455() {
            @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<E> r = (class_2378<E>) all.get(key);
                if (r == null) throw new IllegalStateException("Missing registry: " + key);
                return r;
            }
        };
    }
}
