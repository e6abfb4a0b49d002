/*
 * Static slots for the mod's items; each stays null until FabricModItems.register assigns it, so
 * anything reading them must run after that, as FabricModTabs does.
 */
package tn.nightbeam.better_with_gold.registry;

import net.minecraft.class_1792;

/** The mod's items, filled by the platform's registration. */
public final class ModItems {
	private ModItems() {}

	public static class_1792 GOLDEN_FISH;
	public static class_1792 WARBANNER;
	public static class_1792 REINFORCED_GOLDEN_ARMOR_HELMET;
	public static class_1792 REINFORCED_GOLDEN_ARMOR_CHESTPLATE;
	public static class_1792 REINFORCED_GOLDEN_ARMOR_LEGGINGS;
	public static class_1792 REINFORCED_GOLDEN_ARMOR_BOOTS;
	public static class_1792 GOLDEN_SCYTHE;
	public static class_1792 GREATER_GOLDEN_AXE;
	public static class_1792 GREATER_GOLDEN_HAMMER;
}
