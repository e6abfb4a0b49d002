// Stand-in for Minecraft's WanderAroundFarGoal (net.minecraft.entity.ai.goal.WanderAroundFarGoal), not the real game.
package net.minecraft;

import java.util.EnumSet;

/** About once every 120 ticks walks to a random spot up to 10 blocks away. */
public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    private class_243 spot;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override public boolean method_6264() {
        if (!mob.getPassengerList().isEmpty() || mob.method_59922().nextInt(120) != 0) return false;
        class_5819 r = mob.method_59922();
        // The spot is any offset at the mob's own height; the game searches for a walkable
        // position.
        spot = new class_243(mob.method_23317() + r.nextInt(21) - 10, mob.method_23318(), mob.method_23321() + r.nextInt(21) - 10);
        return true;
    }

    @Override public boolean method_6266() { return !mob.method_5942().method_6357() && mob.getPassengerList().isEmpty(); }

    @Override public void method_6269() { mob.method_5942().method_6337(spot.field_1352, spot.field_1351, spot.field_1350, speed); }

    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
