// Stand-in for Minecraft's Rarity (net.minecraft.util.Rarity), not the real game.
package net.minecraft;

/** COMMON and RARE. */
public enum class_1814 {
    field_8906,
    field_8903
}
