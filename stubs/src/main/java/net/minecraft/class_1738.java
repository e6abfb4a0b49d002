// Stand-in for Minecraft's ArmorItem (net.minecraft.item.ArmorItem), not the real game.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_8051 type;
    private final int protection;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1793 settings) {
        super(settings.method_7889(1));
        this.type = type;
        protection = material.value().defense().getOrDefault(type, 0);
    }

    public class_1304 getSlotType() { return type.slot; }

    public int getProtection() { return protection; }

    /** ArmorItem.Type: HELMET, CHESTPLATE, LEGGINGS, BOOTS. */
    public enum class_8051 {
        field_41934(class_1304.field_6169), field_41935(class_1304.field_6174),
        field_41936(class_1304.field_6172), field_41937(class_1304.field_6166);

        final class_1304 slot;

        class_8051(class_1304 slot) { this.slot = slot; }
    }
}
