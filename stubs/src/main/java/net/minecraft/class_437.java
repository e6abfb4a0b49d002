// Stand-in for Screen (net.minecraft.client.gui.screen.Screen), not the real game.
package net.minecraft;

public abstract class class_437 implements class_4068, class_364 {
    protected class_310 field_22787;
    public int width, height;

    protected class_437(class_2561 title) {}

    // Called by setScreen with the scaled window size, then the screen's own init().
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}
    public void removed() {}
    public void method_25393() {}
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    // The in-game darkening behind a screen.
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.fill(0, 0, width, height, 0xC0101010);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256) return false; // Escape closes
        method_25419();
        return true;
    }
}
