// Stand-in for Minecraft's ParticleTypes (net.minecraft.particle.ParticleTypes), not the real game.
package net.minecraft;

public final class class_2398 {
    /**
     * Each type is only a lambda giving its id; the game's types are entries of the particle type
     * registry.
     */
    public static final class_2394 field_11201 = type("heart");
    public static final class_2394 field_11203 = type("poof");
    public static final class_2394 field_11204 = type("cloud");
    public static final class_2394 field_11205 = type("crit");
    public static final class_2394 field_11207 = type("end_rod");
    public static final class_2394 field_11208 = type("enchanted_hit");
    public static final class_2394 field_11209 = type("damage_indicator");
    public static final class_2394 field_11211 = type("happy_villager");
    public static final class_2394 field_11215 = type("enchant");
    public static final class_2394 field_11220 = type("totem_of_undying");
    public static final class_2394 field_11227 = type("sweep_attack");
    public static final class_2394 field_11231 = type("angry_villager");
    public static final class_2394 field_11248 = type("firework");
    public static final class_2394 field_11249 = type("witch");
    public static final class_2394 field_23114 = type("ash");
    public static final class_2394 field_29642 = type("wax_on");
    public static final class_2394 field_29644 = type("electric_spark");

    private static class_2394 type(String path) {
        String id = "minecraft:" + path;
        return () -> id;
    }
}
