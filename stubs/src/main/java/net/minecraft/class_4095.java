// Stand-in for Minecraft's Brain (net.minecraft.entity.ai.brain.Brain), not the real game.
package net.minecraft;

import java.util.Optional;

/** The stand-in's mobs are all goal-driven: their brains register no memory, so none is in any state. */
public class class_4095<E extends class_1309> {
    public boolean method_18876(class_4140<?> type, class_4141 state) { return false; }

    public <U> void method_18878(class_4140<U> type, U value) {}

    public <U> Optional<U> method_18904(class_4140<U> type) { return Optional.empty(); }
}
