// Stand-in for Element (net.minecraft.client.gui.Element), not the real game.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; }
}
