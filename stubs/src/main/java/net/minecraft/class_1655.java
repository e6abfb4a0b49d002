// Stand-in for Minecraft's Npc (net.minecraft.entity.Npc), not the real game.
package net.minecraft;

public interface class_1655 {
}
