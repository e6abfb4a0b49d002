package tn.nightbeam.better_with_gold;

import tn.nightbeam.better_with_gold.platform.Services;

/** Common bootstrap, run last by the platform entrypoint. */
public final class BetterWithGold {
    private BetterWithGold() {}

    public static void init() {
        Constants.LOG.info("Better with Gold is up on {} ({})", Services.PLATFORM.getPlatformName(),
                Services.PLATFORM.getEnvironmentName());
    }
}
