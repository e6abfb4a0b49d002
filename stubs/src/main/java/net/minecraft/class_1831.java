// Stand-in for Minecraft's ToolItem (net.minecraft.item.ToolItem), not the real game.
package net.minecraft;

public class class_1831 extends class_1792 {
    /** The material's durability, unless the settings set one. */
    public class_1831(class_1832 material, class_1793 settings) {
        super(settings.maxDamage == 0 ? settings.method_7895(material.method_8025()) : settings);
    }
}
