// Stand-in for Minecraft's BlockEntity (net.minecraft.block.entity.BlockEntity), not the real game.
package net.minecraft;

public abstract class class_2586 {
    private final class_2960 type;
    private final class_2338 pos;
    private class_2680 state;

    protected class_2586(class_2960 type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2680 method_11010() { return state; }

    public void setCachedState(class_2680 state) { this.state = state; }

    public class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", type.toString());
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        return nbt;
    }

    public void method_58690(class_2487 nbt, class_7225.class_7874 registries) {}

    // Worlds are not saved block by block here, so there is nothing to flag.
    public void method_5431() {}
}
