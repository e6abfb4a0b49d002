// Stand-in for Minecraft's DamageTypes (net.minecraft.entity.damage.DamageTypes), not the real game.
package net.minecraft;

/** The damage type keys, registered with their death-message ids as values. */
public final class class_8111 {
    /**
     * This stub adds each key to a registry with its death-message id, unlike Minecraft, where
     * DamageTypes only creates keys and message ids come from data.
     */
    public static final class_2378<Object> REGISTRY = new class_2378<>(class_7924.field_42534);
    public static final class_5321<Object> field_42320 = register("player_attack", "player");
    public static final class_5321<Object> MOB_ATTACK = register("mob_attack", "mob");
    public static final class_5321<Object> ARROW = register("arrow", "arrow");
    public static final class_5321<Object> INDIRECT_MAGIC = register("indirect_magic", "indirectMagic");
    public static final class_5321<Object> GENERIC = register("generic", "generic");
    public static final class_5321<Object> FALL = register("fall", "fall");
    public static final class_5321<Object> OUT_OF_WORLD = register("out_of_world", "outOfWorld");

    private static class_5321<Object> register(String path, String messageId) {
        return REGISTRY.add(class_2960.method_60656(path), messageId).registryKey();
    }
}
