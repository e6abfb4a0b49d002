// Stand-in for Minecraft's RegistryKeys (net.minecraft.registry.RegistryKeys), not the real game.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(class_2960.method_60656("dimension"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry(class_2960.method_60656("entity_type"));
    /**
     * This key is typed over Object, whereas the game's key is typed over DamageType.
     */
    public static final class_5321<class_2378<Object>> field_42534 = class_5321.ofRegistry(class_2960.method_60656("damage_type"));
    public static final class_5321<class_2378<class_1792>> ITEM = class_5321.ofRegistry(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.ofRegistry(class_2960.method_60656("sound_event"));
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry(class_2960.method_60656("item_group"));
}
