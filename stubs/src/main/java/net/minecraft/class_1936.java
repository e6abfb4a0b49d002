// Stand-in for Minecraft's WorldAccess (net.minecraft.world.WorldAccess), not the real game.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A world as procedures see it (the game's intermediate interfaces are folded in here). */
public interface class_1936 extends class_1924, class_4538, class_1945, class_3746 {
    MinecraftServer method_8503();
}
