// Stand-in for Minecraft's AbstractServerCommandSource (net.minecraft.server.command), not the real game.
package net.minecraft;

public interface class_8839<T extends class_8839<T>> {
    boolean method_9259(int level);
}
