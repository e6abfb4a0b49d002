// Stand-in for Minecraft's MiningToolItem (net.minecraft.item.MiningToolItem), not the real game.
package net.minecraft;

public class class_1766 extends class_1831 {
    protected class_1766(class_1832 material, class_1793 settings) {
        super(material, settings);
    }

    public static class_9285 method_57346(class_1832 material, float baseAttackDamage, float attackSpeed) {
        return class_9285.tool(material, baseAttackDamage, attackSpeed);
    }
}
