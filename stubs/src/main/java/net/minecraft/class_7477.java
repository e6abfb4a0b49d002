// Stand-in for Minecraft's PointOfInterestTypes (net.minecraft.world.poi.PointOfInterestTypes), not the real game.
package net.minecraft;

import java.util.Optional;

/** The point-of-interest types, in their registry; only the village bell (meeting place) here. */
public final class class_7477 {
    public static final class_2378<class_4158> REGISTRY =
            new class_2378<>(class_5321.ofRegistry(class_2960.method_60656("point_of_interest_type")));
    public static final class_5321<class_4158> field_39292 = register("meeting", class_2246.field_16332);

    private class_7477() {}

    private static class_5321<class_4158> register(String path, class_2248 block) {
        return REGISTRY.add(class_2960.method_60656(path), new class_4158(block)).registryKey();
    }

    /** The type a placed block state makes, if any. */
    public static Optional<class_5321<class_4158>> typeOf(class_2680 state) {
        return REGISTRY.stream().filter(t -> state.method_27852(t.block()))
                .map(t -> REGISTRY.getEntry(t).registryKey()).findFirst();
    }
}
