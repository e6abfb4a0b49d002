// Stand-in for Minecraft's SwordItem (net.minecraft.item.SwordItem), not the real game.
package net.minecraft;

public class class_1829 extends class_1831 {
    public class_1829(class_1832 material, class_1793 settings) {
        super(material.method_8028() + 3.0F, settings);
    }
}
