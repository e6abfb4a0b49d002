// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource), not the real game.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import org.slf4j.LoggerFactory;

/** Who runs a command (a player, or the console when player is null), where, and at which permission level. */
public class class_2168 implements class_8839<class_2168>, class_2172 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_3218 world, class_3222 player, int permissionLevel) {
        this.server = server;
        this.world = world;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public class_3218 getWorld() { return world; }
    public class_3222 method_44023() { return player; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    @Override
    public boolean method_9259(int level) { return permissionLevel >= level; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        if (player != null) player.method_7353(text, false);
        else LoggerFactory.getLogger("Commands").info(text.getString());
    }

    public void method_9213(class_2561 message) {
        if (player != null) player.method_7353(message, false);
        else LoggerFactory.getLogger("Commands").error(message.getString());
    }
}
