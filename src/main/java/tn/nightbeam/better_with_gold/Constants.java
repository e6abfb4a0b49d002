/*
 * Holds the mod id used across the code and the one slf4j logger named after it.
 */
package tn.nightbeam.better_with_gold;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
    public static final String MOD_ID = "better_with_gold";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    private Constants() {}
}
