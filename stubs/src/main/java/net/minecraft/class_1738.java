// Stand-in for Minecraft's ArmorItem (net.minecraft.item.ArmorItem), not the real game.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_8051 type;
    private final int protection;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1793 settings) {
        super(settings);
        this.type = type;
        // The game also makes defence, toughness and knockback resistance into attribute
        // modifiers; only the defence number is kept here.
        protection = material.value().defense().getOrDefault(type, 0);
    }

    public class_1304 getSlotType() { return type.slot; }

    public int getProtection() { return protection; }

    /** ArmorItem.Type: HELMET, CHESTPLATE, LEGGINGS, BOOTS, with each piece's durability per material multiplier. */
    public enum class_8051 {
        field_41934(class_1304.field_6169, 11), field_41935(class_1304.field_6174, 16),
        field_41936(class_1304.field_6172, 15), field_41937(class_1304.field_6166, 13);

        final class_1304 slot;
        private final int baseMaxDamage;

        class_8051(class_1304 slot, int baseMaxDamage) {
            this.slot = slot;
            this.baseMaxDamage = baseMaxDamage;
        }

        public int method_56690(int multiplier) { return baseMaxDamage * multiplier; }
    }
}
