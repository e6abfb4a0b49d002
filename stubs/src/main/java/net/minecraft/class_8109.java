// Stand-in for Minecraft's DamageSources (net.minecraft.entity.damage.DamageSources), not the real game.
package net.minecraft;

public class class_8109 {
    /**
     * Types come from one static registry here, whereas the game reads them from its dynamic
     * registry manager.
     */
    private static class_1282 create(class_5321<Object> type, class_1297 source, class_1297 attacker) {
        return new class_1282(class_8111.REGISTRY.method_40290(type), source, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) { return create(class_8111.MOB_ATTACK, attacker, attacker); }

    public class_1282 method_48815(class_1297 source, class_1297 by) { return create(class_8111.INDIRECT_MAGIC, source, by); }

    public class_1282 method_48830() { return create(class_8111.GENERIC, null, null); }

    public class_1282 playerAttack(class_1657 attacker) { return create(class_8111.field_42320, attacker, attacker); }

    public class_1282 arrow(class_1297 arrow, class_1297 shooter) { return create(class_8111.ARROW, arrow, shooter); }

    public class_1282 fall() { return create(class_8111.FALL, null, null); }

    public class_1282 outOfWorld() { return create(class_8111.OUT_OF_WORLD, null, null); }
}
