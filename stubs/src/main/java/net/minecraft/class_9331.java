// Stand-in for Minecraft's ComponentType (net.minecraft.component.ComponentType), not the real game.
package net.minecraft;

/** A kind of data an item stack can carry; told apart by identity, named for printing. */
public interface class_9331<T> {
    static <T> class_9331<T> of(String id) {
        return new class_9331<>() {
            @Override public String toString() { return id; }
        };
    }
}
