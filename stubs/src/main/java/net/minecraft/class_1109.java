// Stand-in for PositionedSoundInstance (net.minecraft.client.sound.PositionedSoundInstance), not the real game.
package net.minecraft;

public record class_1109(class_2960 getId) implements class_1113 {
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return new class_1109(sound.value().getId()); }
}
