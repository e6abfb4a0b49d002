// Stand-in for Minecraft's TrackedData (net.minecraft.entity.data.TrackedData), not the real game.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> type) {}
