// Stand-in for Minecraft's EntityAttributeInstance (net.minecraft.entity.attribute.EntityAttributeInstance), not the real game.
package net.minecraft;

/** One attribute of one entity: the value is the base plus what the held item adds, clamped to the attribute's range. */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double base, mainHand;

    public class_1324(class_6880<class_1320> attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double method_6201() { return base; }

    public void method_6192(double base) { this.base = base; }

    /** What the item in the main hand adds (its attribute modifiers). */
    public void setMainHandModifier(double amount) { mainHand = amount; }

    public double method_6194() { return attribute.value().clamp(base + mainHand); }
}
