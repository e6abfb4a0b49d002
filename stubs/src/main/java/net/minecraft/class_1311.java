// Stand-in for Minecraft's SpawnGroup (net.minecraft.entity.SpawnGroup), not the real game.
package net.minecraft;

public enum class_1311 {
    MONSTER, CREATURE, field_17715
}
