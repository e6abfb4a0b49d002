// Stand-in for Minecraft's EntityPose (net.minecraft.entity.EntityPose), not the real game.
package net.minecraft;

/** STANDING and SLEEPING (the mod lays downed allies down with SLEEPING). */
public enum class_4050 {
    field_18076,
    field_18078
}
