package tn.nightbeam.better_with_gold.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import tn.nightbeam.better_with_gold.net.FabricPayloads;

/** Fabric client-to-server bridge; sends only when the server accepts the channel. */
public final class FabricClientNet {
    private FabricClientNet() {
    }

    public static void send(String jsonPayload) {
        // When the server does not accept the channel, the payload is dropped without any notice.
        if (ClientPlayNetworking.canSend(FabricPayloads.ToServer.TYPE)) {
            ClientPlayNetworking.send(new FabricPayloads.ToServer(jsonPayload));
        }
    }
}
