// Stand-in for Minecraft's AttributeModifiersComponent (net.minecraft.component.type.AttributeModifiersComponent), not the real game.
package net.minecraft;

import java.util.Map;

/** What an item adds to its holder's attributes while in the main hand (the only slot tools use). */
public record class_9285(Map<class_6880<class_1320>, Double> mainHand) {
    public static final class_9285 EMPTY = new class_9285(Map.of());

    /** A tool's modifiers: its base damage plus the material's, and its attack speed. */
    static class_9285 tool(class_1832 material, float damage, float speed) {
        return new class_9285(Map.of(class_5134.field_23721, (double) (damage + material.method_8028()),
                class_5134.field_23723, (double) speed));
    }
}
