// Stand-in for Minecraft's Arm (net.minecraft.util.Arm), not the real game.
package net.minecraft;

/** The main arm; the mod only checks for RIGHT. */
public enum class_1306 {
    field_6183
}
