/*
 * Shows the command wheel as a screen, drawing the wheel view each frame through a new GuiCanvas
 * that is finished after rendering. No background is drawn and the game keeps running while it is
 * open. The wheel key or any mouse button commits the view's selection and then closes the screen;
 * other keys use the default handling.
 */
package tn.nightbeam.better_with_gold.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The command wheel. Pressing the wheel key again or clicking any mouse button commits the
 * selection and closes the screen.
 */
public class CommandWheelScreen extends class_437 {
    private final WheelView view;

    /**
     * focusId is the entity id under the crosshair, or -1 when there is none, paired with that
     * entity's display name.
     */
    public CommandWheelScreen(int focusId, String focusName) {
        super(class_2561.method_43471("screen.better_with_gold.command_wheel"));
        this.view = new WheelView(focusId, focusName);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        GuiCanvas canvas = new GuiCanvas(graphics);
        view.render(canvas, mouseX, mouseY);
        canvas.finish();
    }

    /**
     * Left empty so no darkened background is drawn behind the wheel.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        // Only the wheel key commits; other keys, such as escape, close the screen without
        // committing.
        if (FellowshipKeys.WHEEL.method_1417(keyCode, scanCode)) {
            view.commit();
            method_25419();
            return true;
        }
        return super.method_16803(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        view.commit();
        method_25419();
        return true;
    }
}
