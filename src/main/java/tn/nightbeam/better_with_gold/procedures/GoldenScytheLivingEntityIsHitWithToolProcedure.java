/*
 * Deals 5 damage of one fixed damage type to every entity near the given point. The struck target
 * and the attacker are left out, and nothing happens if either is null.
 */
package tn.nightbeam.better_with_gold.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

public class GoldenScytheLivingEntityIsHitWithToolProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1297 sourceentity) {
		if (entity == null || sourceentity == null) {
			return;
		}
		class_243 center = new class_243(x, y, z);
		// A zero-size box at the point is grown by 2.5 on each side, so it spans 5 blocks per
		// axis. Sorting by squared distance makes nearer entities take the hit first.
		List<class_1297> entities = world.method_8390(class_1297.class, new class_238(center, center).method_1014(2.5), e -> true).stream()
				.sorted(Comparator.comparingDouble(entityIterator -> entityIterator.method_5707(center))).toList();
		for (class_1297 entityiterator : entities) {
			if (entityiterator != sourceentity && entityiterator != entity) {
				entityiterator.method_5643(new class_1282(
								world.method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42320)),
						5);
			}
		}
	}
}
