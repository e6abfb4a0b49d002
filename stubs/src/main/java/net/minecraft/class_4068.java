// Stand-in for Drawable (net.minecraft.client.gui.Drawable), not the real game.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
