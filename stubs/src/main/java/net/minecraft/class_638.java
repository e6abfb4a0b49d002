// Stand-in for ClientWorld (net.minecraft.client.world.ClientWorld), not the real game.
package net.minecraft;

// Shows the integrated server's world: entities (by id) and time come from it when not held here.
public class class_638 extends class_1937 {
    private final class_1937 shown;

    public class_638(class_1937 shown) {
        super(shown.method_27983(), true);
        this.shown = shown;
    }

    @Override
    public class_1297 method_8469(int id) {
        class_1297 own = super.method_8469(id);
        return own != null ? own : shown.method_8469(id);
    }

    @Override
    public long method_8510() { return shown.method_8510(); }
}
