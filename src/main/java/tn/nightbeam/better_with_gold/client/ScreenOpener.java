/*
 * Opens the roster screen while a player exists, but only when no screen is open or the current
 * one is a roster or command wheel screen.
 */
package tn.nightbeam.better_with_gold.client;

import net.minecraft.class_310;

/** Opens the roster screen. Refuses to replace another open screen. */
public final class ScreenOpener {
    private ScreenOpener() {
    }

    public static void openRoster(String allyId) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            return;
        }
        if (minecraft.field_1755 == null
                || minecraft.field_1755 instanceof RosterScreen
                || minecraft.field_1755 instanceof CommandWheelScreen) {
            minecraft.method_1507(new RosterScreen(allyId));
        }
    }
}
