package tn.nightbeam.better_with_gold.procedures;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

public class GreaterGoldenAxeLivingEntityIsHitWithToolProcedure {
	public static void execute(class_1936 world, class_1297 entity) {
		if (entity == null) {
			return;
		}
		// Damage is half the gap between max health and health: 20 and 8 give 6. A target that
		// is not a living entity gives (-1 - -1) / 2 = 0.
		entity.method_5643(new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42320)),
				((entity instanceof class_1309 livingEntity ? livingEntity.method_6063() : -1) - (entity instanceof class_1309 livingEntity1 ? livingEntity1.method_6032() : -1))
						/ 2);
	}
}
