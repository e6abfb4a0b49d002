// Stand-in for Minecraft's TridentItem (net.minecraft.item.TridentItem), not the real game.
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835(class_1793 settings) { super(settings); }
}
