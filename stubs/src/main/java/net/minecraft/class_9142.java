// Stand-in for Minecraft's PacketEncoder (net.minecraft.network.codec.PacketEncoder), not the real game.
package net.minecraft;

public interface class_9142<O, T> {
    void encode(O buf, T value);
}
