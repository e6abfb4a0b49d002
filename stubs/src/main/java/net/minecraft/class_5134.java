// Stand-in for Minecraft's EntityAttributes (net.minecraft.entity.attribute.EntityAttributes), not the real game.
package net.minecraft;

import java.util.*;

public final class class_5134 {
    private static final class_5321<class_2378<class_1320>> KEY = class_5321.ofRegistry(class_2960.method_60656("attribute"));
    // By id, for reading saved attributes back.
    public static final Map<String, class_6880<class_1320>> BY_ID = new LinkedHashMap<>();
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0, 0, 30);

    private class_5134() {}

    /**
     * Records the entry only in BY_ID, while the game registers attributes in its attribute
     * registry.
     */
    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        class_6880<class_1320> entry = new class_6880.class_6883<>(class_5321.method_29179(KEY, class_2960.method_60656(id)),
                new class_1320(id, fallback, min, max));
        BY_ID.put(id, entry);
        return entry;
    }
}
