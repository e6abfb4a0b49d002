/*
 * Damages the struck entity with one fixed damage type by the attacker's fall distance, so a
 * longer fall before the hit deals more damage. It does nothing when either entity is null.
 */
package tn.nightbeam.better_with_gold.procedures;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

public class GreaterGoldenHammerLivingEntityIsHitWithToolProcedure {
	public static void execute(class_1936 world, class_1297 entity, class_1297 sourceentity) {
		if (entity == null || sourceentity == null) {
			return;
		}
		// The amount comes from the attacker's fall distance, not from the target.
		entity.method_5643(new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42320)),
				sourceentity.field_6017);
	}
}
