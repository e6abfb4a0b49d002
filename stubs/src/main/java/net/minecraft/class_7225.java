// Stand-in for Minecraft's RegistryWrapper (net.minecraft.registry.RegistryWrapper), not the real game.
package net.minecraft;

public interface class_7225<T> {
    /** RegistryWrapper.WrapperLookup: a set of registries. */
    interface class_7874 {}
}
