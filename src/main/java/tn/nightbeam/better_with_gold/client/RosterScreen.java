/*
 * Minecraft screen that hosts a RosterView: it ticks the view with a value read from the world,
 * draws it each frame through a new GuiCanvas, and forwards clicks and scrolls. The view calls
 * back through Host to play a click sound or close the screen.
 */
package tn.nightbeam.better_with_gold.client;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/** Screen that hosts the roster view. */
public class RosterScreen extends class_437 implements RosterView.Host {
    private final RosterView view;

    public RosterScreen(String focus) {
        super(class_2561.method_43471("screen.better_with_gold.roster"));
        this.view = new RosterView(this, focus);
    }

    @Override
    public void method_25393() {
        // Ticks only while a client and a world are present.
        if (field_22787 != null && field_22787.field_1687 != null) {
            view.tick(field_22787.field_1687.method_8510());
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        GuiCanvas canvas = new GuiCanvas(graphics);
        view.render(canvas, mouseX, mouseY);
        // finish must follow render to submit the queued shapes and pop the canvas's pose.
        canvas.finish();
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // No default background.
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks the view does not consume fall through to the base screen.
        return view.mouseClicked(mouseX, mouseY, button) || super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return view.mouseScrolled(mouseX, mouseY, scrollY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Pressing the roster key again closes the screen.
        if (FellowshipKeys.ROSTER.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void click() {
        if (field_22787 != null) {
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1f));
        }
    }

    @Override
    public void close() {
        method_25419();
    }
}
