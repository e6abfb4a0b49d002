// Stand-in for Minecraft's PointOfInterestType (net.minecraft.world.poi.PointOfInterestType), not the real game.
package net.minecraft;

/** A kind of point of interest: the block that makes one. */
public record class_4158(class_2248 block) {}
