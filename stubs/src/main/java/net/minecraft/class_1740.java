// Stand-in for Minecraft's ArmorMaterials (net.minecraft.item.ArmorMaterials), not the real game.
package net.minecraft;

import java.util.Map;

public final class class_1740 {
    /**
     * The game's material also has enchantability and a repair item.
     */
    public static final class_6880<class_1741> field_7895 = new class_6880.class_6883<>(
            class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("armor_material")), class_2960.method_60656("gold")),
            new class_1741(Map.of(class_1738.class_8051.field_41934, 2, class_1738.class_8051.field_41935, 5,
                    class_1738.class_8051.field_41936, 3, class_1738.class_8051.field_41937, 1)));

    private class_1740() {}
}
