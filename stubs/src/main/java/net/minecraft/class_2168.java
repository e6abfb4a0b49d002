// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource), not the real game.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

// The player running a command, and at which permission level; the player is told what it answers.
public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_3218 world, class_3222 player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public class_3222 method_44023() { return player; }
    public class_3222 method_9207() throws CommandSyntaxException { return player; }

    @Override
    public boolean method_9259(int level) { return permissionLevel >= level; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { player.method_7353(feedback.get(), false); }
    public void method_9213(class_2561 message) { player.method_7353(message, false); }
}
