// Stand-in for Fabric API's ServerPlayNetworking, not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

// Server side of the one-process connection; payloads pass through their codecs both ways.
public final class ServerPlayNetworking {
    // Set by the client stand-in: gets each decoded server-to-client payload with its player.
    public static BiConsumer<class_3222, class_8710> clientSink;
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 copy = PayloadTypeRegistry.roundTrip(PayloadTypeRegistry.playS2C(), payload);
        if (clientSink != null) clientSink.accept(player, copy);
        else player.receivedPayloads.add(copy);
    }

    public static PacketSender getSender(class_3222 player) { return payload -> send(player, payload); }

    // A payload the player's client sent: decoded through its codec, then given to its receiver, if any.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 from, T payload) {
        T copy = PayloadTypeRegistry.roundTrip(PayloadTypeRegistry.playC2S(), payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(copy.method_56479().id());
        if (handler != null) handler.receive(copy, new Context(from, from.field_13995));
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public record Context(class_3222 player, MinecraftServer server) {}
}
