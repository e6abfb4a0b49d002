// Stand-in for Minecraft's NbtElement (net.minecraft.nbt.NbtElement), not the real game.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

/** An NBT value: compound, list, or a Scalar (byte, short, int, long, float, double, string, int array). */
public interface class_2520 {
    class_2520 copy();

    /** The SNBT text of this element, which class_2522 reads back. */
    String asString();

    /** A scalar element; a Boolean becomes a byte, as in the game. */
    static class_2520 of(Object value) {
        return new Scalar(value instanceof Boolean b ? (Object) (byte) (b ? 1 : 0) : value);
    }

    final class Scalar implements class_2520 {
        private final Object value;

        Scalar(Object value) {
            if (!(value instanceof Number || value instanceof String || value instanceof int[])) throw new IllegalArgumentException("Not NBT: " + value);
            this.value = value;
        }

        public Object value() { return value; }

        /** The number, or 0 for a string or array (as the game's typed getters give). */
        public Number number() { return value instanceof Number n ? n : 0; }

        @Override public class_2520 copy() { return value instanceof int[] a ? new Scalar(a.clone()) : this; }

        @Override public String asString() {
            if (value instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            if (value instanceof int[] a) return Arrays.toString(a).replace("[", "[I;").replace(" ", "");
            return value + (value instanceof Byte ? "b" : value instanceof Short ? "s" : value instanceof Long ? "L"
                    : value instanceof Float ? "f" : value instanceof Double ? "d" : "");
        }

        @Override public boolean equals(Object o) {
            return o instanceof Scalar s && s.value.getClass() == value.getClass() && Objects.deepEquals(s.value, value);
        }

        @Override public int hashCode() { return value instanceof int[] a ? Arrays.hashCode(a) : value.hashCode(); }

        @Override public String toString() { return asString(); }
    }
}
