// Stand-in for Minecraft's TypedActionResult (net.minecraft.util.TypedActionResult), not the real game.
package net.minecraft;

public record class_1271<T>(class_1269 getResult, T getValue) {
    /** SUCCESS when the hand swings (client side), else CONSUME. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.field_21466, value);
    }

    public static <T> class_1271<T> consume(T value) { return new class_1271<>(class_1269.field_21466, value); }

    public static <T> class_1271<T> pass(T value) { return new class_1271<>(class_1269.field_5811, value); }
}
