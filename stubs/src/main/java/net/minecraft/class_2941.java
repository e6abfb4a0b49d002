// Stand-in for Minecraft's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler), not the real game.
package net.minecraft;

/** The type of a tracked value. */
public interface class_2941<T> {
    /** A copy for the tracker to hold; the handled types here are immutable. */
    default T copy(T value) { return value; }
}
