// Stand-in for Fabric API's ClientPlayNetworking, not the real Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

// The client end of the one-process connection; payloads for its player reach the receivers on the client thread.
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Context CONTEXT = new Context() {};
    private static class_634 connection;

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /**
     * Ignores the type: true whenever connected, while Fabric also requires the server to accept
     * that channel.
     */
    public static boolean canSend(class_8710.class_9154<?> type) { return connection != null; }

    /**
     * Without a connection this fails with NullPointerException; Fabric throws
     * IllegalStateException.
     */
    public static void send(class_8710 payload) { ServerPlayNetworking.receive(connection.serverPlayer(), payload); }

    public static void connect(class_3222 serverPlayer) {
        connection = new class_634(serverPlayer);
        ServerPlayNetworking.clientSink = (to, payload) -> {
            if (connection != null && to == connection.serverPlayer()) class_310.method_1551().execute(() -> deliver(payload));
            else to.receivedPayloads.add(payload); // another player: no client of its own here
        };
    }

    public static void disconnect() {
        class_634 handler = connection;
        if (handler == null) return;
        connection = null;
        ServerPlayNetworking.clientSink = null;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, class_310.method_1551());
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void deliver(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) handler.receive(payload, CONTEXT);
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context {
        default class_310 client() { return class_310.method_1551(); }
    }
}
