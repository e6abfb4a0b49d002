// Stand-in for Minecraft's Hand (net.minecraft.util.Hand), not the real game.
package net.minecraft;

/** MAIN_HAND and OFF_HAND. */
public enum class_1268 {
    field_5808,
    field_5810
}
