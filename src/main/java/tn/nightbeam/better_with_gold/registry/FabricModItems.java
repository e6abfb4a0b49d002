/*
 * Registers the mod's nine items and stores each in its ModItems field so other code can reach
 * them. The four armour pieces come from one helper that varies only the slot type. The three
 * tools are anonymous subclasses whose hit override runs the superclass first, then the item's
 * procedure on the struck entity, and returns the superclass's result.
 */
package tn.nightbeam.better_with_gold.registry;

import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1743;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.item.GoldenFishItem;
import tn.nightbeam.better_with_gold.item.WarbannerItem;
import tn.nightbeam.better_with_gold.procedures.GoldenScytheLivingEntityIsHitWithToolProcedure;
import tn.nightbeam.better_with_gold.procedures.GreaterGoldenAxeLivingEntityIsHitWithToolProcedure;
import tn.nightbeam.better_with_gold.procedures.GreaterGoldenHammerLivingEntityIsHitWithToolProcedure;

public final class FabricModItems {
	private FabricModItems() {}

	public static void register() {
		// All fields must be set before FabricModTabs.register runs; each holds what the registry
		// call hands back.
		ModItems.GOLDEN_FISH = register("golden_fish", new GoldenFishItem());
		ModItems.WARBANNER = register("warbanner", new WarbannerItem());
		// The four armour pieces share material and settings and differ only in slot type, which
		// also sets durability through the helper below.
		ModItems.REINFORCED_GOLDEN_ARMOR_HELMET = register("reinforced_golden_armor_helmet", armor(class_1738.class_8051.field_41934));
		ModItems.REINFORCED_GOLDEN_ARMOR_CHESTPLATE = register("reinforced_golden_armor_chestplate", armor(class_1738.class_8051.field_41935));
		ModItems.REINFORCED_GOLDEN_ARMOR_LEGGINGS = register("reinforced_golden_armor_leggings", armor(class_1738.class_8051.field_41936));
		ModItems.REINFORCED_GOLDEN_ARMOR_BOOTS = register("reinforced_golden_armor_boots", armor(class_1738.class_8051.field_41937));
		// Each tool runs its own post-hit handling first, then its procedure on the struck entity. Their
		// stats are the game's own gold sword, axe and pickaxe.
		ModItems.GOLDEN_SCYTHE = register("golden_scythe", new class_1829(class_1834.field_8929,
				new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8929, 3, -2.4F))) {
			@Override
			public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
				// The superclass call comes first and its result is returned unchanged, so the
				// procedure below can't change what the hit reports.
				boolean hit = super.method_7873(stack, target, attacker);
				class_1937 world = target.method_37908();
				// The scythe's procedure gets the world, the target's x, y and z, the target and
				// the attacker.
				GoldenScytheLivingEntityIsHitWithToolProcedure.execute(world, target.method_23317(), target.method_23318(), target.method_23321(), target, attacker);
				return hit;
			}
		});
		ModItems.GREATER_GOLDEN_AXE = register("greater_golden_axe", new class_1743(class_1834.field_8929,
				new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.field_8929, 6.0F, -3.0F))) {
			@Override
			public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
				boolean hit = super.method_7873(stack, target, attacker);
				// Unlike the scythe, no coordinates and no attacker are passed.
				GreaterGoldenAxeLivingEntityIsHitWithToolProcedure.execute(target.method_37908(), target);
				return hit;
			}
		});
		ModItems.GREATER_GOLDEN_HAMMER = register("greater_golden_hammer", new class_1810(class_1834.field_8929,
				new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.field_8929, 1.0F, -2.8F))) {
			@Override
			public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
				boolean hit = super.method_7873(stack, target, attacker);
				// The hammer passes the attacker but, unlike the scythe, no coordinates.
				GreaterGoldenHammerLivingEntityIsHitWithToolProcedure.execute(target.method_37908(), target, attacker);
				return hit;
			}
		});
	}

	/**
	 * Shared by the four armour pieces so their material and settings stay the same.
	 */
	private static class_1792 armor(class_1738.class_8051 type) {
		// Gold armour's durability multiplier.
		return new class_1738(class_1740.field_7895, type, new class_1792.class_1793().method_7895(type.method_56690(7)));
	}

	private static class_1792 register(String path, class_1792 item) {
		// Ids come out as better_with_gold:path, the form the load test looks items up by.
		return class_2378.method_10230(class_7923.field_41178, Compat.id("better_with_gold", path), item);
	}
}
