// Stand-in for DebugHud (net.minecraft.client.gui.hud.DebugHud), not the real game.
package net.minecraft;

public class class_340 {
    public boolean shown; // toggled by F3 in the real game

    public boolean method_53536() { return shown && !class_310.method_1551().field_1690.field_1842; }
}
