/*
 * Holds the entity type suppliers for the ally and the threat label, along with their id strings.
 * The supplier fields start null and are not final, so they must be assigned before use. The
 * label's id is aggro_label.
 */
package tn.nightbeam.better_with_gold.registry;

import java.util.function.Supplier;

import net.minecraft.class_1299;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.ThreatLabelEntity;

public final class ModEntities {
	private ModEntities() {}

	public static Supplier<class_1299<AllyEntity>> ALLY;
	public static Supplier<class_1299<ThreatLabelEntity>> THREAT_LABEL;

	public static final String ALLY_ID = "ally";
	public static final String THREAT_LABEL_ID = "aggro_label";
}
