// Stand-in for KeyBinding (net.minecraft.client.option.KeyBinding), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> REGISTERED = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) { this.code = code; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /**
     * scanCode is ignored, unlike Minecraft, which matches an unknown (-1) keyCode by its scan
     * code.
     */
    public boolean method_1417(int keyCode, int scanCode) { return keyCode != -1 && keyCode == code; }

    public static void register(class_304 key) { REGISTERED.add(key); }
    public static List<class_304> registered() { return List.copyOf(REGISTERED); }

    static void press(int key) {
        for (class_304 binding : REGISTERED) {
            if (binding.method_1417(key, 0)) binding.timesPressed++;
        }
    }
}
