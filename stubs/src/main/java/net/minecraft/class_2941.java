// Stand-in for Minecraft's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler), not the real game.
package net.minecraft;

/** The type of a tracked value; the types here are immutable, so values are kept as given. */
public interface class_2941<T> {}
