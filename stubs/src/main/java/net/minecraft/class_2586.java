// Stand-in for Minecraft's BlockEntity (net.minecraft.block.entity.BlockEntity), not the real game.
package net.minecraft;

/** Data kept at one block position; saved as NBT with its type id and position. */
public abstract class class_2586 {
    private final class_2960 type;
    private final class_2338 pos;
    private class_2680 state;
    private boolean dirty;

    protected class_2586(class_2960 type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2338 getPos() { return pos; }

    public class_2680 method_11010() { return state; }

    public void setCachedState(class_2680 state) { this.state = state; }

    public class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", type.toString());
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        writeNbt(nbt, registries);
        return nbt;
    }

    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        readNbt(nbt, registries);
    }

    protected void writeNbt(class_2487 nbt, class_7225.class_7874 registries) {}

    protected void readNbt(class_2487 nbt, class_7225.class_7874 registries) {}

    public void method_5431() { dirty = true; }

    public boolean isDirty() { return dirty; }
}
