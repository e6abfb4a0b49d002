// Stand-in for Minecraft's ToolMaterials (net.minecraft.item.ToolMaterials), not the real game.
package net.minecraft;

/** Only the gold material the mod's tools are made of. */
public enum class_1834 implements class_1832 {
    field_8929(0.0F);

    private final float attackDamage;

    class_1834(float attackDamage) { this.attackDamage = attackDamage; }

    @Override public float method_8028() { return attackDamage; }
}
