// Stand-in for Minecraft's Brain (net.minecraft.entity.ai.brain.Brain), not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Memories of a brain-driven mob; only registered memory types hold values (goal mobs register none). */
public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Optional<?>> memories = new HashMap<>();

    public void register(class_4140<?> type) { memories.putIfAbsent(type, Optional.empty()); }

    public boolean method_18876(class_4140<?> type, class_4141 state) {
        Optional<?> value = memories.get(type);
        if (value == null) return false;
        return switch (state) {
            case field_18456 -> value.isPresent();
            case VALUE_ABSENT -> value.isEmpty();
            case field_18458 -> true;
        };
    }

    public <U> void method_18878(class_4140<U> type, U value) {
        if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value));
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Optional<?> value = memories.get(type);
        return value == null ? Optional.empty() : (Optional<U>) value;
    }
}
