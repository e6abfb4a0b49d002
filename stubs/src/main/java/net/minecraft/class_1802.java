// Stand-in for Minecraft's Items (net.minecraft.item.Items), not the real game.
package net.minecraft;

/** The vanilla items the mod and the tests name, registered under their vanilla ids. */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(settings(64)));
    public static final class_1792 field_8102 = register("bow", new class_1811(settings(1)) {});
    public static final class_1792 field_8107 = register("arrow", new class_1792(settings(64)));
    public static final class_1792 field_8255 = register("shield", new class_1792(settings(1)));
    public static final class_1792 field_8397 = register("gold_nugget", new class_1792(settings(64)));
    public static final class_1792 field_8448 = register("name_tag", new class_1792(settings(64)));
    public static final class_1792 field_8529 = register("book", new class_1792(settings(64)));
    public static final class_1792 field_8600 = register("stick", new class_1792(settings(64)));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(settings(64)));
    public static final class_1792 field_8894 = register("blaze_rod", new class_1792(settings(64)));
    // Tool damage is what the item adds to the bare hand's 1.
    public static final class_1792 field_8371 = register("iron_sword", new class_1831(5.0F, settings(1)));
    public static final class_1792 field_8475 = register("iron_axe", new class_1831(8.0F, settings(1)));
    public static final class_1792 field_8845 = register("golden_sword", new class_1831(3.0F, settings(1)));
    public static final class_1792 field_8547 = register("trident", new class_1835(settings(1)));
    public static final class_1792 field_8743 = register("iron_helmet", new class_1738(class_1304.field_6169, 2, settings(1)));
    public static final class_1792 field_8523 = register("iron_chestplate", new class_1738(class_1304.field_6174, 6, settings(1)));
    public static final class_1792 field_8396 = register("iron_leggings", new class_1738(class_1304.field_6172, 5, settings(1)));
    public static final class_1792 field_8660 = register("iron_boots", new class_1738(class_1304.field_6166, 2, settings(1)));

    private class_1802() {}

    private static class_1792.class_1793 settings(int maxCount) {
        return new class_1792.class_1793().method_7889(maxCount);
    }

    private static class_1792 register(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
        return item;
    }
}
