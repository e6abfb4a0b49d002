// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory), not the real game.
package net.minecraft;

/** The sound category the mod plays its sounds in. */
public enum class_3419 {
    field_15254("neutral");

    private final String id;

    class_3419(String id) {
        this.id = id;
    }

    public String getName() { return id; }
}
