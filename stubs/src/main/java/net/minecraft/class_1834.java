// Stand-in for Minecraft's ToolMaterials (net.minecraft.item.ToolMaterials), not the real game.
package net.minecraft;

/** The iron and gold materials that the mod's and the vanilla tools here are made of. */
public enum class_1834 implements class_1832 {
    field_8923(250, 2.0F), field_8929(32, 0.0F);

    private final int durability;
    private final float attackDamage;

    class_1834(int durability, float attackDamage) {
        this.durability = durability;
        this.attackDamage = attackDamage;
    }

    @Override public int method_8025() { return durability; }

    @Override public float method_8028() { return attackDamage; }
}
