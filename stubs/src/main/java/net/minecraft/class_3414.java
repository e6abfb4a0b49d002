// Stand-in for Minecraft's SoundEvent (net.minecraft.sound.SoundEvent), not the real game.
package net.minecraft;

/** A sound, known by its id. */
public record class_3414(class_2960 getId) {
    public static class_3414 of(class_2960 id) {
        return new class_3414(id);
    }
}
