// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity), not the real game.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    /** Payloads sent to this player when no client is listening. */
    public final List<Object> receivedPayloads = new ArrayList<>();
    /** Operator level for commands: the singleplayer host has 4; tests may lower it. */
    public int permissionLevel = 4;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    public class_2168 getCommandSource() { return new class_2168(field_13995, method_51469(), this, permissionLevel); }
}
