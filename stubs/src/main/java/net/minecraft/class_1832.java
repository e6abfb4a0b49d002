// Stand-in for Minecraft's ToolMaterial (net.minecraft.item.ToolMaterial), not the real game.
package net.minecraft;

public interface class_1832 {
    /** getAttackDamage: what the material adds to a tool's hit. */
    float method_8028();
}
