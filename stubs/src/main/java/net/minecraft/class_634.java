// Stand-in for ClientPlayNetworkHandler (net.minecraft.client.network.ClientPlayNetworkHandler), not the real game.
package net.minecraft;

public class class_634 {
    public final class_3222 serverPlayer; // who this connection plays as on the integrated server

    public class_634(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }
}
