package tn.nightbeam.better_with_gold.ally;

import java.lang.reflect.Method;

import net.minecraft.class_1657;

import tn.nightbeam.better_with_gold.Constants;
import tn.nightbeam.better_with_gold.platform.Services;

/**
 * Soft, optional bridge to {@code rpg_attribute_system} ("RAS").
 *
 * <p>Nothing here is a compile-time reference: the RAS API comes in through reflection, once, and
 * a missing or incompatible RAS simply disables the integration.
 */
public final class RasBridge {

    public static final String MOD_ID = "rpg_attribute_system";

    /**
     * Null means not checked yet. It is set to false before probing, so a failed probe is never
     * retried.
     */
    private static Boolean present;
    private static Method getLevel;

    private RasBridge() {
    }

    public static boolean isLoaded() {
        if (present == null) {
            present = false;
            try {
                if (Services.PLATFORM.isModLoaded(MOD_ID)) {
                    Class<?> api = Class.forName("tn.nightbeam.ras.api.RasApi");
                    // Resolved once and reused by every later call. It is only set on the path
                    // that also sets present to true.
                    getLevel = api.getMethod("getLevel", class_1657.class);
                    present = true;
                    Constants.LOG.info("RPG Attribute System found: allies are capped at their leader's RPG level");
                }
            } catch (ReflectiveOperationException | LinkageError ex) {
                // Missing API or a changed signature: stay off rather than guess.
                Constants.LOG.warn("RPG Attribute System is installed but its API could not be reached; integration disabled", ex);
            }
        }
        return present;
    }

    /** The leader's RPG level, or {@code 0} when RAS is absent or says nothing. */
    public static int level(class_1657 player) {
        if (!isLoaded() || player == null) {
            return 0;
        }
        try {
            Object value = getLevel.invoke(null, player);
            // A null or non-numeric result counts as 0. Callers treat values of 0 or below as no
            // level.
            return value instanceof Number number ? number.intValue() : 0;
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Constants.LOG.debug("RasApi.getLevel failed", ex);
            return 0;
        }
    }
}
