// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf), not the real game.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A packet buffer over a growable byte array, with separate write and read positions. */
public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writeIndex;
    private int readIndex;

    public int readableBytes() { return writeIndex - readIndex; }

    public class_2540 writeByte(int b) {
        if (writeIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writeIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("No bytes left to read");
        return bytes[readIndex++];
    }

    /** 7 bits per byte, high bit set when more follow. */
    public class_2540 writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** UTF-8 with a VarInt byte-length prefix; at most maxLength chars. */
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) throw new IllegalArgumentException("String too big (" + string.length() + " > " + maxLength + ")");
        byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf8.length);
        for (byte b : utf8) writeByte(b);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = readVarInt();
        if (length < 0 || length > maxLength * 3 || length > readableBytes()) throw new IllegalStateException("Bad string length " + length);
        String string = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        if (string.length() > maxLength) throw new IllegalStateException("String too big (" + string.length() + " > " + maxLength + ")");
        return string;
    }
}
