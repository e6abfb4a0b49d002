// Stand-in for Minecraft's DamageSource (net.minecraft.entity.damage.DamageSource), not the real game.
package net.minecraft;

/** A hit: its damage type, the entity that dealt it (e.g. an arrow) and the one to blame. */
public class class_1282 {
    private final class_6880<?> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<?> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_6880<?> type) { this(type, null, null); }

    public boolean method_48789(class_6862<?> tag) { return class_8103.contains(tag, type.method_40230().orElseThrow()); }

    /** The death-message id of the type, e.g. "mob", "player", "arrow", "generic". */
    public String method_5525() { return String.valueOf(type.value()); }

    public class_1297 method_5529() { return attacker; }

    public class_1297 getSource() { return source; }
}
