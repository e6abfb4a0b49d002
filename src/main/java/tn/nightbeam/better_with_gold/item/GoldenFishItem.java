/*
 * Defines a stackable item (limit 64) with a rarity and a food component built from the values 10
 * and 6. When use finishes, the superclass result is computed first, then the mod's procedure runs
 * on the entity that used it. The tooltip adds one translated line after the inherited ones.
 */
package tn.nightbeam.better_with_gold.item;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import tn.nightbeam.better_with_gold.procedures.GoldenFishPlayerFinishesUsingItemProcedure;

public class GoldenFishItem extends class_1792 {
	public GoldenFishItem() {
		super(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8906).method_19265(new class_4174.class_4175().method_19238(10).method_19237(6).method_19240()
				.method_19242()));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The stack returned is the one the superclass produced; the procedure only gets the
		// entity, not this stack.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		GoldenFishPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
		super.method_7851(itemstack, context, list, flag);
		list.add(class_2561.method_43471("item.better_with_gold.golden_fish.description_0"));
	}
}
