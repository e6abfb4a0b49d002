// Stand-in for Minecraft's ArmorMaterial (net.minecraft.item.ArmorMaterial), not the real game.
package net.minecraft;

import java.util.Map;

public record class_1741(Map<class_1738.class_8051, Integer> defense) {}
