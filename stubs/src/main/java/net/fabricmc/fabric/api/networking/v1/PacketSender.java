// Stand-in for Fabric API's PacketSender (net.fabricmc.fabric.api.networking.v1), not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

/** Sends payloads to the other side of one connection. */
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
