// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 36 main slots; the selected one (0-8) is what the player holds in the main hand. */
public class class_1661 implements class_1263 {
    public final class_1657 player;
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public int selectedSlot;
    /** What did not fit (the real game would drop it as an item entity). */
    public final List<class_1799> dropped = new ArrayList<>();
    public int changeCount;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    @Override
    public int method_5439() {
        return main.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < main.size() ? main.get(slot) : class_1799.field_8037;
    }

    @Override
    public void setStack(int slot, class_1799 stack) {
        main.set(slot, stack);
        method_5431();
    }

    @Override
    public void method_5431() {
        changeCount++;
    }

    public class_1799 getMainHandStack() {
        return method_5438(selectedSlot);
    }

    /** Fills stacks of the same kind (held slot first), then the first empty slots; the rest is dropped. */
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
        if (!stack.method_7960()) {
            dropped.add(stack.method_7972());
            stack.setCount(0);
        }
        method_5431();
    }
}
