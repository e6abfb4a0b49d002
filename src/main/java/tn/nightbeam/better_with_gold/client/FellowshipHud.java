package tn.nightbeam.better_with_gold.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The party HUD overlay. Skipped while the HUD is hidden, without a local player, or while the
 * debug overlay is shown; the frames themselves are drawn by {@link PartyHud}.
 */
public final class FellowshipHud {
    private FellowshipHud() {
    }

    public static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn while the HUD is hidden, when there is no local player, or while the
        // debug overlay is shown.
        if (mc.field_1690.field_1842 || mc.field_1724 == null || mc.method_53526().method_53536()) {
            return;
        }
        GuiCanvas canvas = new GuiCanvas(graphics);
        // Without a loaded world, the time passed to the party HUD is 0.
        PartyHud.render(canvas, mc.field_1687 == null ? 0L : mc.field_1687.method_8510());
        canvas.finish();
    }
}
