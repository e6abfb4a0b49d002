// Stand-in for Minecraft's NbtElement (net.minecraft.nbt.NbtElement), not the real game.
package net.minecraft;

import java.util.Arrays;

/** An NBT value: compound, list, or a Scalar (a number, string or int array). */
public interface class_2520 {
    String asString();

    /** A scalar element; a Boolean becomes a byte, as in the game. */
    static class_2520 of(Object value) { return new Scalar(value instanceof Boolean b ? (Object) (byte) (b ? 1 : 0) : value); }

    record Scalar(Object value) implements class_2520 {
        /** The number, or 0 (as the game's typed getters give). */
        public Number number() { return value instanceof Number n ? n : 0; }

        @Override public String asString() {
            if (value instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            if (value instanceof int[] a) return Arrays.toString(a).replace("[", "[I;").replace(" ", "");
            return value + (value instanceof Byte ? "b" : value instanceof Short ? "s" : value instanceof Long ? "L"
                    : value instanceof Float ? "f" : value instanceof Double ? "d" : "");
        }
    }
}
