// Stand-in for Minecraft's ToolMaterial (net.minecraft.item.ToolMaterial), not the real game.
package net.minecraft;

public interface class_1832 {
    int method_8025(); // getDurability

    float method_8028(); // getAttackDamage
}
