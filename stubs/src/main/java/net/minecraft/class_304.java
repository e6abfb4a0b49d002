// Stand-in for KeyBinding (net.minecraft.client.option.KeyBinding), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_304 {
    private static final List<class_304> REGISTERED = new ArrayList<>();
    private final String id;
    private final int code;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, int code, String category) {
        this.id = translationKey;
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode != -1 && keyCode == code; }
    public boolean isPressed() { return pressed; }
    public String getTranslationKey() { return id; }

    // KeyBindingHelper's registration: ids are unique, as in Fabric.
    public static void register(class_304 key) {
        if (REGISTERED.stream().anyMatch(k -> k.id.equals(key.id)))
            throw new IllegalArgumentException("Attempted to register two key bindings with equal ID: " + key.id);
        REGISTERED.add(key);
    }

    public static List<class_304> registered() { return Collections.unmodifiableList(REGISTERED); }

    static void onKey(int key, boolean down) {
        for (class_304 k : REGISTERED) {
            if (k.method_1417(key, 0)) {
                k.pressed = down;
                if (down) k.timesPressed++;
            }
        }
    }
}
