// Stand-in for PositionedSoundInstance (net.minecraft.client.sound.PositionedSoundInstance), not the real game.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;
    public final float volume, pitch;

    public class_1109(class_2960 id, float volume, float pitch) {
        this.id = id;
        this.volume = volume;
        this.pitch = pitch;
    }

    // A non-positional (UI) sound at the master volume's quarter.
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound.value().getId(), 0.25f, pitch);
    }

    @Override
    public class_2960 getId() { return id; }
}
