// Stand-in for Minecraft's PointOfInterestType (net.minecraft.world.poi.PointOfInterestType), not the real game.
package net.minecraft;

public record class_4158(class_2248 block) {}
