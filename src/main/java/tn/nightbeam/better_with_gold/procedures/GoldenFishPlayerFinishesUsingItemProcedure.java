package tn.nightbeam.better_with_gold.procedures;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class GoldenFishPlayerFinishesUsingItemProcedure {
	public static void execute(class_1297 entity) {
		// The fish restores its eater to full health, as it does for allies.
		if (entity instanceof class_1309 living) {
			living.method_6033(living.method_6063());
		}
	}
}
