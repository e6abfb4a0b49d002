// Stand-in for Minecraft's MobEntity (net.minecraft.entity.mob.MobEntity), not the real game.
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_9460, class_8152 {
    protected final class_1355 field_6201 = new class_1355(), field_6185 = new class_1355();
    protected int field_6194;
    protected final class_1408 navigation;
    protected final class_1333 lookControl;
    private final class_1413 visibilityCache;
    private class_1309 target;
    private boolean attackingFlag, persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        navigation = new class_1409(this, world);
        lookControl = new class_1333(this);
        visibilityCache = new class_1413(this);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() { return createLivingAttributes().method_26868(class_5134.field_23717, 16.0); }

    protected void method_5959() {}

    public class_1408 method_5942() { return navigation; }

    public class_1333 method_5988() { return lookControl; }

    public class_1413 method_5985() { return visibilityCache; }

    @Override public class_1309 method_5968() { return target; }

    public void method_5980(class_1309 target) { this.target = target; }

    public void method_19540(boolean attacking) { attackingFlag = attacking; }

    public boolean method_6510() { return attackingFlag; }

    public void method_5971() { persistent = true; }

    public boolean method_17326() { return persistent; }

    public boolean method_5974(double distanceSquared) { return true; }

    // No item entities here: nothing is picked up, nothing dropped on death.
    public void method_5952(boolean canPickUpLoot) {}

    @Override public void method_5946(class_1304 slot, float chance) {}

    @Override public class_1269 interact(class_1657 player, class_1268 hand) { return method_5992(player, hand); }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** Targets, goals, navigation, looking; then despawns when 128+ blocks from every player. */
    @Override protected void tickAi() {
        visibilityCache.clear();
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
        lookControl.tick();
        if (method_17326()) return;
        double nearest = -1;
        for (class_1657 p : method_37908().method_18456()) nearest = nearest < 0 ? method_5858(p) : Math.min(nearest, method_5858(p));
        // Only this 128-block despawn happens here; the game also despawns idle mobs at random
        // beyond 32 blocks.
        if (nearest > 128 * 128 && method_5974(nearest)) method_31472();
    }

    @Override public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.putBoolean("PersistenceRequired", persistent);
    }

    @Override public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.getBoolean("PersistenceRequired");
    }
}
