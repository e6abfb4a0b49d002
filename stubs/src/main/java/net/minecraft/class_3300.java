// Stand-in for ResourceManager (net.minecraft.resource.ResourceManager), not the real game.
package net.minecraft;

public interface class_3300 extends class_5912 {
}
