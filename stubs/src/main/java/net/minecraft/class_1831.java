// Stand-in for Minecraft's ToolItem (net.minecraft.item.ToolItem), not the real game.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final float attackDamage;

    /** attackDamage: what the tool adds to a bare-handed hit (its material and kind). */
    public class_1831(float attackDamage, class_1793 settings) {
        super(settings);
        this.attackDamage = attackDamage;
    }

    @Override public float attackDamage() { return attackDamage; }
}
