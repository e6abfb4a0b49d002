// Stand-in for Minecraft's ProjectileUtil (net.minecraft.entity.projectile.ProjectileUtil), not the real game.
package net.minecraft;

public final class class_1675 {
    private class_1675() {}

    /** An arrow from the shooter's eyes with damage 2 * damageModifier, not yet spawned. */
    public static class_1665 method_18813(class_1309 shooter, class_1799 ammo, float damageModifier, class_1799 weapon) {
        class_1667 arrow = new class_1667(shooter.method_37908(), shooter);
        arrow.method_7438(damageModifier * 2.0);
        return arrow;
    }
}
