// Stand-in for Minecraft's Items (net.minecraft.item.Items), not the real game.
package net.minecraft;

/** The vanilla items the mod, its ally classes and the tests name, registered under their vanilla ids. */
public final class class_1802 {
    public static final class_1792 field_8162 = plain("air");
    public static final class_1792 field_8102 = register("bow", new class_1811(settings(1)) {});
    public static final class_1792 field_8107 = plain("arrow");
    public static final class_1792 field_8255 = register("shield", new class_1792(settings(1)));
    public static final class_1792 field_8397 = plain("gold_nugget");
    public static final class_1792 field_8448 = plain("name_tag");
    public static final class_1792 field_8529 = plain("book");
    public static final class_1792 field_8600 = plain("stick");
    public static final class_1792 field_8695 = plain("gold_ingot");
    public static final class_1792 field_8894 = plain("blaze_rod");
    // Built as the game builds them: damage and speed as attribute modifiers, durability from the material.
    public static final class_1792 field_8371 = register("iron_sword", new class_1829(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8923, 3, -2.4F))));
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.field_8923, 6.0F, -3.1F))));
    public static final class_1792 field_8845 = register("golden_sword", new class_1829(class_1834.field_8929,
            new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8929, 3, -2.4F))));

    private class_1802() {}

    private static class_1792.class_1793 settings(int maxCount) { return new class_1792.class_1793().method_7889(maxCount); }

    private static class_1792 plain(String id) { return register(id, new class_1792(settings(64))); }

    private static class_1792 register(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
        return item;
    }
}
