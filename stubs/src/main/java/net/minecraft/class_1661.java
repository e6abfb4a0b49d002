// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory), not the real game.
package net.minecraft;

import java.util.*;

/** 36 main slots; the selected one (0-8) is what the player holds in the main hand. */
public class class_1661 implements class_1263 {
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public int selectedSlot;

    @Override public int method_5439() { return main.size(); }

    @Override public class_1799 method_5438(int slot) { return main.get(slot); }

    public void setStack(int slot, class_1799 stack) { main.set(slot, stack); }

    @Override public void method_5431() {} // nothing watches the player's inventory here

    // Fills stacks of the same kind (held slot first), then the first empty slots; the rest
    // would drop as an item entity, which the stand-in has not.
    public void method_7398(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = pass - 1; i < main.size() && !stack.method_7960(); i++) {
                int slot = i < 0 ? selectedSlot : i;
                class_1799 in = main.get(slot);
                if (pass == 0 && !in.method_7960() && class_1799.areItemsAndComponentsEqual(in, stack)) {
                    int moved = Math.min(stack.method_7947(), in.getMaxCount() - in.method_7947());
                    in.setCount(in.method_7947() + Math.max(moved, 0));
                    stack.method_7934(Math.max(moved, 0));
                } else if (pass == 1 && in.method_7960()) {
                    int moved = Math.min(stack.method_7947(), stack.getMaxCount());
                    main.set(slot, stack.method_46651(moved));
                    stack.method_7934(moved);
                }
            }
        }
        stack.setCount(0);
    }
}
