// Stand-in for Minecraft's PlayerAbilities (net.minecraft.entity.player.PlayerAbilities), not the real game.
package net.minecraft;

public class class_1656 {
    public boolean field_7477; // creativeMode: pays nothing, uses nothing up
}
