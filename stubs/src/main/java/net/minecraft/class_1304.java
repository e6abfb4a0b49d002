// Stand-in for Minecraft's EquipmentSlot (net.minecraft.entity.EquipmentSlot), not the real game.
package net.minecraft;

/** MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD (intermediary constant names). */
public enum class_1304 {
    field_6173, field_6171, field_6166, field_6172, field_6174, field_6169
}
