// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf), not the real game.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    /** UTF-8 after its byte length as a VarInt (7 bits a byte, high bit set when more follow). */
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) throw new IllegalArgumentException("String too big (" + string.length() + " > " + maxLength + ")");
        byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
        int length = utf8.length;
        for (; (length & ~0x7F) != 0; length >>>= 7) written.write(length & 0x7F | 0x80);
        written.write(length);
        written.writeBytes(utf8);
        return this;
    }

    public String method_10800(int maxLength) {
        byte[] bytes = written.toByteArray();
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[readIndex++];
            length |= (b & 0x7F) << shift;
            if (b >= 0) break;
        }
        String string = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        // The game's reader rejects an over-long string with Netty's DecoderException, checking
        // byte length before decoding; this one decodes first and throws IllegalStateException.
        if (string.length() > maxLength) throw new IllegalStateException("String too big (" + string.length() + " > " + maxLength + ")");
        return string;
    }
}
