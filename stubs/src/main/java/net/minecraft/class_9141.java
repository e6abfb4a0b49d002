// Stand-in for Minecraft's PacketDecoder (net.minecraft.network.codec.PacketDecoder), not the real game.
package net.minecraft;

public interface class_9141<I, T> {
    T decode(I buf);
}
