// Stand-in for Minecraft's Item (net.minecraft.item.Item), not the real game.
package net.minecraft;

import java.util.*;

public class class_1792 implements class_1935 {
    private final int maxCount, maxDamage;
    private final class_9285 attributeModifiers;
    /** Components every stack of this item has unless the stack sets its own. */
    final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount;
        maxDamage = settings.maxDamage;
        attributeModifiers = settings.attributeModifiers;
        if (settings.food != null) components.put(class_9334.field_50075, settings.food);
    }

    /** Right-click in the air: food starts being eaten, anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        return stack.method_57824(class_9334.field_50075) != null ? class_1271.consume(stack) : class_1271.pass(stack);
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** Done eating: food is used up (not by creative players). */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (stack.method_57824(class_9334.field_50075) != null && !(user instanceof class_1657 player && player.method_7337())) {
            stack.method_7934(1);
        }
        return stack;
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return true; }

    @Override public class_1792 method_8389() { return this; }

    public class_9285 attributeModifiers() { return attributeModifiers; }

    public int getMaxCount() { return maxCount; }

    /** Durability; 0 for an item that doesn't wear. */
    public int getMaxDamage() { return maxDamage; }

    public class_2561 getName() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43471("item." + id.getNamespace() + "." + id.method_12832());
    }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_4174 food;
        class_9285 attributeModifiers = class_9285.EMPTY;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Durability; an item that wears stacks to 1. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return method_7889(1);
        }

        public class_1793 method_57348(class_9285 attributeModifiers) {
            this.attributeModifiers = attributeModifiers;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) { return this; } // rarity only colours names, drawn nowhere here

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }
    }

    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
