// Stand-in for Minecraft's ZombieEntity (net.minecraft.entity.mob.ZombieEntity), not the real game.
package net.minecraft;

import java.util.EnumSet;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createZombieAttributes() {
        // Same values as the game, without its reinforcement-spawning attribute.
        return method_26828().method_26868(class_5134.field_23717, 35).method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3).method_26868(class_5134.field_23724, 2);
    }

    @Override protected void method_5959() {
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6201.method_6277(7, new class_1394(this, 1.0));
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8f));
        field_6201.method_6277(8, new class_1376(this));
        // One goal stands in for the game's separate revenge and target goals, which also go after
        // baby turtles on land.
        field_6185.method_6277(1, new Hunt());
    }

    private boolean huntable(class_1309 e) {
        double range = getAttributeValue(class_5134.field_23717);
        return e != null && e != this && !(e instanceof class_1642) && e.method_5805() && e.method_37908() == method_37908()
                && method_18395(e) && method_5858(e) <= range * range && !(e instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    /** Keeps a target: whoever last hurt it, else the nearest visible player, villager or golem in follow range. */
    private final class Hunt extends class_1352 {
        private int seenHurt = -1;

        Hunt() { method_6265(EnumSet.of(class_4134.field_18408)); }

        @Override public boolean method_6264() {
            if (huntable(method_5968())) return true;
            if (method_6117() != seenHurt && huntable(method_6065())) return true;
            if (method_59922().nextInt(10) != 0) return false;
            class_1309 best = null;
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1014(getAttributeValue(class_5134.field_23717)),
                    e -> e instanceof class_1657 || e instanceof class_1655 || e instanceof class_1427)) {
                if (huntable(e) && method_5985().method_6369(e) && (best == null || method_5858(e) < method_5858(best))) best = e;
            }
            method_5980(best);
            return best != null;
        }

        @Override public boolean method_6266() { return huntable(method_5968()); }

        @Override public void method_6268() {
            if (method_6117() == seenHurt) return;
            seenHurt = method_6117();
            if (huntable(method_6065())) method_5980(method_6065());
        }

        @Override public void method_6270() { method_5980(null); }
    }
}
