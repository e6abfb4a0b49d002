// Stand-in for GameOptions (net.minecraft.client.option.GameOptions), not the real game.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
