// Stand-in for Fabric API's EntityRendererRegistry, not the real Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    // Builds the type's renderer as the game does when resources load; null when none is registered.
    @SuppressWarnings("unchecked")
    public static <E extends class_1297> class_897<E> create(class_1299<E> type, class_5617.class_5618 context) {
        class_5617<E> factory = (class_5617<E>) FACTORIES.get(type);
        return factory == null ? null : factory.create(context);
    }
}
