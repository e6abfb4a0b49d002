/*
 * Registers the mod's creative tab under better_with_gold:better_with_gold, with the golden fish
 * as its icon, a translated title and the nine ModItems entries in a fixed order.
 */
package tn.nightbeam.better_with_gold.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import tn.nightbeam.better_with_gold.compat.Compat;

public final class FabricModTabs {
	private FabricModTabs() {}

	/** The mod's creative tab; runs after FabricModItems.register, whose items it lists. */
	public static void register() {
		// The icon supplier and the entries lambda read ModItems only when called, but the fields
		// must be filled by then; the order of the entry calls below is the order the tab shows,
		// which the load test checks name by name.
		class_2378.method_10230(class_7923.field_44687, Compat.id("better_with_gold", "better_with_gold"),
				FabricItemGroup.builder()
						.method_47320(() -> new class_1799(ModItems.GOLDEN_FISH))
						.method_47321(class_2561.method_43471("itemGroup.better_with_gold"))
						.method_47317((context, entries) -> {
							entries.method_45421(ModItems.GOLDEN_FISH);
							entries.method_45421(ModItems.WARBANNER);
							entries.method_45421(ModItems.REINFORCED_GOLDEN_ARMOR_HELMET);
							entries.method_45421(ModItems.REINFORCED_GOLDEN_ARMOR_CHESTPLATE);
							entries.method_45421(ModItems.REINFORCED_GOLDEN_ARMOR_LEGGINGS);
							entries.method_45421(ModItems.REINFORCED_GOLDEN_ARMOR_BOOTS);
							entries.method_45421(ModItems.GOLDEN_SCYTHE);
							entries.method_45421(ModItems.GREATER_GOLDEN_AXE);
							entries.method_45421(ModItems.GREATER_GOLDEN_HAMMER);
						})
						.method_47324());
	}
}
