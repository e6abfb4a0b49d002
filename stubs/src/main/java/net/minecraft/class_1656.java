// Stand-in for Minecraft's PlayerAbilities (net.minecraft.entity.player.PlayerAbilities), not the real game.
package net.minecraft;

public class class_1656 {
    /** Creative players pay nothing and use nothing up. */
    public boolean field_7477;
}
