// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries), not the real game.
package net.minecraft;

/** The static registries. Items and entity types register themselves when their classes load. */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.ITEM, class_2960.method_60656("air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.field_41266, class_2960.method_60656("pig"));
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.SOUND_EVENT);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.ITEM_GROUP);

    static {
        // Vanilla sounds, items and entity types are looked up by id (Compat.sound, Compat.item),
        // so they must exist once this class is up, as after the game's bootstrap.
        try {
            Class.forName("net.minecraft.class_3417");
            Class.forName("net.minecraft.class_1802");
            Class.forName("net.minecraft.class_1299");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
