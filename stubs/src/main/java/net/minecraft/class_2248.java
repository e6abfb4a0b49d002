// Stand-in for Minecraft's Block (net.minecraft.block.Block), not the real game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A kind of block; its default state has the first value of each property. */
public class class_2248 extends class_4970 {
    private final class_2960 id;
    private final class_2680 defaultState;

    public class_2248(String path, int flags, class_2769<?>... properties) {
        super(flags);
        this.id = class_2960.method_60656(path);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) values.put(p, p.getValues().get(0));
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() { return defaultState; }

    /** The block entity a block of this kind carries, or null (BlockEntityProvider). */
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return null; }

    @Override public String toString() { return "Block{" + id + "}"; }
}
