// Stand-in for Minecraft's MobVisibilityCache (net.minecraft.entity.mob.MobVisibilityCache), not the real game.
package net.minecraft;

import java.util.*;

/** Line of sight from the mob's eyes (same world, within 128 blocks, no solid block between), cached per tick. */
public class class_1413 {
    private final class_1308 owner;
    private final Map<Integer, Boolean> seen = new HashMap<>();

    public class_1413(class_1308 owner) { this.owner = owner; }

    public void clear() { seen.clear(); }

    public boolean method_6369(class_1297 entity) { return seen.computeIfAbsent(entity.method_5628(), id -> canSee(entity)); }

    private boolean canSee(class_1297 to) {
        class_1937 world = owner.method_37908();
        class_243 a = owner.method_33571(), d = to.method_33571().method_1020(a);
        if (to.method_37908() != world || d.method_1033() > 128) return false;
        for (int i = 1, steps = (int) Math.ceil(d.method_1033() * 5); i < steps; i++) {
            class_243 p = a.method_1019(d.method_1021((double) i / steps));
            if (owner.isSolid(p.field_1352, p.field_1351, p.field_1350)) return false;
        }
        return true;
    }
}
