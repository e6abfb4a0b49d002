// Stand-in for Minecraft's Monster (net.minecraft.entity.mob.Monster), not the real game.
package net.minecraft;

public interface class_1569 {
}
