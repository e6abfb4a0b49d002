// Stand-in for SoundManager (net.minecraft.client.sound.SoundManager), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) { played.add(sound); }
}
