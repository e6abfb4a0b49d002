// Stand-in for Minecraft's DamageTypeTags (net.minecraft.registry.tag.DamageTypeTags), not the real game.
package net.minecraft;

/** Damage type tags and their members (only those a caller produces). */
public final class class_8103 {
    public static final class_6862<Object> field_42242 =
            class_6862.method_40092(class_7924.field_42534, class_2960.method_60656("bypasses_invulnerability"));

    public static boolean contains(class_6862<?> tag, class_5321<?> type) {
        return tag.equals(field_42242) && type.equals(class_8111.OUT_OF_WORLD);
    }
}
