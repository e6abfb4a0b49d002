// Stand-in for Minecraft's DamageSources (net.minecraft.entity.damage.DamageSources), not the real game.
package net.minecraft;

/** Makes the damage sources of the common kinds of hit. */
public class class_8109 {
    public class_8109() {}

    public class_1282 method_48812(class_1309 attacker) { return new class_1282(class_8111.MOB_ATTACK, attacker, attacker); }

    public class_1282 method_48815(class_1297 source, class_1297 by) { return new class_1282(class_8111.INDIRECT_MAGIC, source, by); }

    public class_1282 method_48830() { return new class_1282(class_8111.GENERIC, null, null); }

    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(class_8111.field_42320, attacker, attacker); }

    public class_1282 arrow(class_1297 arrow, class_1297 shooter) { return new class_1282(class_8111.ARROW, arrow, shooter); }

    public class_1282 fall() { return new class_1282(class_8111.FALL, null, null); }

    public class_1282 outOfWorld() { return new class_1282(class_8111.OUT_OF_WORLD, null, null); }
}
