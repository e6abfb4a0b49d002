package tn.nightbeam.better_with_gold.client;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Client key bindings under their own category: {@code G} opens the command wheel, {@code U} the roster.
 */
public final class FellowshipKeys {
    public static final String CATEGORY = "key.categories.better_with_gold";
    public static final class_304 WHEEL = new class_304("key.better_with_gold.command_wheel",
            GLFW.GLFW_KEY_G, CATEGORY);
    public static final class_304 ROSTER = new class_304("key.better_with_gold.roster",
            GLFW.GLFW_KEY_U, CATEGORY);

    private FellowshipKeys() {
    }

    public static List<class_304> all() {
        return List.of(WHEEL, ROSTER);
    }

    /**
     * Drains the queued presses of both keys; a screen opens only when none is open.
     */
    public static void tick(class_310 mc) {
        // Without a player, queued presses are left in the queue until a player exists.
        if (mc.field_1724 == null) return;
        // Every queued press is drained. Presses after the first one that opens a screen are
        // consumed without effect.
        while (WHEEL.method_1436()) {
            if (mc.field_1755 == null) {
                // Uses -1 and an empty name when no entity is targeted.
                class_1297 t = mc.field_1692;                      // entity under the crosshair
                mc.method_1507(new CommandWheelScreen(t == null ? -1 : t.method_5628(),
                        t == null ? "" : t.method_5477().getString()));
            }
        }
        while (ROSTER.method_1436()) {
            if (mc.field_1755 == null) {
                ScreenOpener.openRoster("");
            }
        }
    }
}
