// Stand-in for Minecraft's ItemStack (net.minecraft.item.ItemStack), not the real game.
package net.minecraft;

import java.util.*;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    /** Components set on this stack, over the item's own. */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void method_7934(int amount) { count -= amount; }

    public int getMaxCount() { return method_7909().getMaxCount(); }

    @SuppressWarnings("unchecked")
    @Override public <T> T method_57824(class_9331<? extends T> type) {
        return (T) (components.containsKey(type) ? components : method_7909().components).get(type);
    }

    /** Sets a component (null removes it); returns the old value. */
    @SuppressWarnings("unchecked")
    public <T> T set(class_9331<? super T> type, T value) {
        // The game also lets a stack remove a component its item has by default; here null only
        // drops the stack's own value.
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().getName();
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        if (!copy.method_7960()) copy.count = count;
        return copy;
    }

    /** Same item and same components: such stacks may merge. */
    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    /**
     * The game writes id, count and all set components through its codec and refuses an empty
     * stack; only the custom name's plain string is kept here.
     */
    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        tag.method_10569("count", method_7947());
        class_2561 name = (class_2561) components.get(class_9334.field_49631);
        if (name != null) tag.method_10582("custom_name", name.getString());
        return tag;
    }

    public static class_1799 fromNbt(class_2487 tag) {
        class_2960 id = class_2960.method_12829(tag.method_10558("id"));
        class_1799 stack = new class_1799(id == null ? null : class_7923.field_41178.method_10223(id), tag.method_10550("count"));
        if (tag.method_10545("custom_name")) stack.set(class_9334.field_49631, class_2561.method_43470(tag.method_10558("custom_name")));
        return stack.method_7960() ? field_8037 : stack;
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
