// Stand-in for Minecraft's TypedActionResult (net.minecraft.util.TypedActionResult), not the real game.
package net.minecraft;

/** An ActionResult with the value it produced (e.g. the stack after use). */
public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    /** SUCCESS when the hand swings (client side), else CONSUME. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.field_21466, value);
    }

    public static <T> class_1271<T> consume(T value) { return new class_1271<>(class_1269.field_21466, value); }

    public static <T> class_1271<T> pass(T value) { return new class_1271<>(class_1269.field_5811, value); }

    public static <T> class_1271<T> fail(T value) { return new class_1271<>(class_1269.field_5814, value); }

    public class_1269 getResult() { return result; }

    public T getValue() { return value; }
}
