// Stand-in for Minecraft's PointOfInterestTypes (net.minecraft.world.poi.PointOfInterestTypes), not the real game.
package net.minecraft;

import java.util.Optional;

/** Only the village bell (meeting place) here. */
public final class class_7477 {
    public static final class_2378<class_4158> REGISTRY =
            new class_2378<>(class_5321.ofRegistry(class_2960.method_60656("point_of_interest_type")));
    public static final class_5321<class_4158> field_39292 =
            REGISTRY.add(class_2960.method_60656("meeting"), new class_4158(class_2246.field_16332)).registryKey();

    public static Optional<class_5321<class_4158>> typeOf(class_2680 state) {
        return REGISTRY.streamEntries().filter(t -> state.method_27852(t.value().block()))
                .map(class_6880.class_6883::registryKey).findFirst();
    }
}
