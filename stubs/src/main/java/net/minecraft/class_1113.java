// Stand-in for SoundInstance (net.minecraft.client.sound.SoundInstance), not the real game.
package net.minecraft;

public interface class_1113 {
    class_2960 getId();
}
