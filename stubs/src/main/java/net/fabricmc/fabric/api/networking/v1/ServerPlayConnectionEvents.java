// Stand-in for Fabric API's ServerPlayConnectionEvents, not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Only JOIN and DISCONNECT exist in this stub; Fabric API also has INIT.
 */
public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
        ls -> (handler, sender, server) -> { for (Join l : ls) l.onPlayReady(handler, sender, server); });
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
        ls -> (handler, server) -> { for (Disconnect l : ls) l.onPlayDisconnect(handler, server); });

    public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }
    public interface Disconnect { void onPlayDisconnect(class_3244 handler, MinecraftServer server); }
}
