// Stand-in for Minecraft's MemoryModuleState (net.minecraft.entity.ai.brain.MemoryModuleState), not the real game.
package net.minecraft;

/** VALUE_PRESENT, REGISTERED. */
public enum class_4141 {
    field_18456, field_18458
}
