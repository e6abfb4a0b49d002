// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory), not the real game.
package net.minecraft;

/** The sound category the mod plays its sounds in (NEUTRAL). */
public enum class_3419 {
    field_15254
}
