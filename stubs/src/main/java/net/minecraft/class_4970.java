// Stand-in for Minecraft's AbstractBlock (net.minecraft.block.AbstractBlock), not the real game.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public static final int FULL_CUBE = 1, COLLIDES = 2, REPLACEABLE = 4, WATER = 8;
    final int flags;

    protected class_4970(int flags) { this.flags = flags; }

    /** AbstractBlock.AbstractBlockState: behaviour comes from the block. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }

        public class_2248 getBlock() { return owner; }

        public boolean method_26215() { return owner == class_2246.field_10124; }

        public boolean method_45474() { return (owner.flags & REPLACEABLE) != 0; }

        public boolean method_27852(class_2248 block) { return owner == block; }

        /** Only full cubes offer a solid face, whatever the side. */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return (owner.flags & FULL_CUBE) != 0;
        }

        public boolean blocksMovement() { return (owner.flags & COLLIDES) != 0; }

        public class_3610 getFluidState() { return (owner.flags & WATER) != 0 ? class_3610.WATER : class_3610.EMPTY; }
    }
}
