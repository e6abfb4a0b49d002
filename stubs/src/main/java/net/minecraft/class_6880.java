// Stand-in for Minecraft's RegistryEntry (net.minecraft.registry.entry.RegistryEntry), not the real game.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T value();

    Optional<class_5321<T>> method_40230();

    boolean method_40225(class_5321<T> key);

    /** A registered value with its key (RegistryEntry.Reference). */
    record class_6883<T>(class_5321<T> registryKey, T value) implements class_6880<T> {
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(registryKey); }

        @Override public boolean method_40225(class_5321<T> key) { return registryKey.equals(key); }
    }
}
