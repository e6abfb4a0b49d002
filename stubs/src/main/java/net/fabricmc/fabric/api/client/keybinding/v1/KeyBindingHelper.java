// Stand-in for Fabric API's KeyBindingHelper, not the real Fabric API.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    // Registered bindings are the ones the keyboard presses.
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_304.register(keyBinding);
        return keyBinding;
    }
}
