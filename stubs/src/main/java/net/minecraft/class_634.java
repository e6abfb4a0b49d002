// Stand-in for ClientPlayNetworkHandler (net.minecraft.client.network.ClientPlayNetworkHandler), not the real game.
package net.minecraft;

// serverPlayer: who this connection plays as on the integrated server.
public record class_634(class_3222 serverPlayer) {}
