// Stand-in for Minecraft's DamageTypeTags (net.minecraft.registry.tag.DamageTypeTags), not the real game.
package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Damage type tags and their members. */
public final class class_8103 {
    public static final class_6862<Object> field_42242 =
            class_6862.method_40092(class_7924.field_42534, class_2960.method_60656("bypasses_invulnerability"));
    private static final Map<class_6862<?>, Set<class_5321<?>>> MEMBERS =
            Map.of(field_42242, Set.of(class_8111.OUT_OF_WORLD, class_8111.GENERIC_KILL));

    private class_8103() {}

    public static boolean contains(class_6862<?> tag, class_5321<?> type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type);
    }
}
