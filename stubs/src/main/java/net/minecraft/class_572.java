// Stand-in for BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel), not the real game.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public class_573 field_3395 = class_573.field_3409;
    public class_573 field_3399 = class_573.field_3409;

    public class_572(class_630 root) {}

    public enum class_573 {
        field_3409, // EMPTY
        field_3410, // ITEM
        field_3403  // BOW_AND_ARROW
    }
}
