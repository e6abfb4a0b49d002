// Stand-in for Minecraft's ArmorItem (net.minecraft.item.ArmorItem), not the real game.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slot;
    private final int protection;

    public class_1738(class_1304 slot, int protection, class_1793 settings) {
        super(settings.method_7889(1));
        this.slot = slot;
        this.protection = protection;
    }

    /** The slot this piece is worn in. */
    public class_1304 getSlotType() {
        return slot;
    }

    /** Armor points it gives. */
    public int getProtection() {
        return protection;
    }
}
