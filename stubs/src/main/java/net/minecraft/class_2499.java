// Stand-in for Minecraft's NbtList (net.minecraft.nbt.NbtList), not the real game.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** An ordered list of NBT elements. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public class_2520 get(int index) { return items.get(index); }

    @Override public int size() { return items.size(); }

    @Override public class_2520 set(int index, class_2520 element) { return items.set(index, element); }

    @Override public void add(int index, class_2520 element) { items.add(index, element); }

    @Override public class_2520 remove(int index) { return items.remove(index); }

    /** The compound at index, or a new empty one. */
    public class_2487 getCompound(int index) {
        return index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override public class_2499 copy() {
        class_2499 copy = new class_2499();
        items.forEach(e -> copy.add(e.copy()));
        return copy;
    }

    @Override public String asString() { return items.stream().map(class_2520::asString).collect(Collectors.joining(",", "[", "]")); }

    @Override public String toString() { return asString(); }
}
