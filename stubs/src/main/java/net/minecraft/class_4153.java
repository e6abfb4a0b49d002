// Stand-in for Minecraft's PointOfInterestStorage (net.minecraft.world.poi.PointOfInterestStorage), not the real game.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public class class_4153 {
    private final Map<class_2338, class_6880<class_4158>> pois = new HashMap<>();

    public void add(class_2338 pos, class_5321<class_4158> type) { pois.put(pos, class_7477.REGISTRY.method_40290(type)); }

    public void remove(class_2338 pos) { pois.remove(pos); }

    /** The nearest match within radius (as columns); no point is ever occupied here. */
    public Optional<class_2338> method_20006(Predicate<class_6880<class_4158>> typePredicate, class_2338 pos,
                                            int radius, class_4155 status) {
        return pois.keySet().stream()
                .filter(p -> typePredicate.test(pois.get(p)) && Math.abs(p.method_10263() - pos.method_10263()) <= radius
                        && Math.abs(p.method_10260() - pos.method_10260()) <= radius)
                .min(Comparator.comparingDouble(p -> class_243.method_24955(p).method_1025(class_243.method_24955(pos))));
    }

    /** PointOfInterestStorage.OccupationStatus; only ANY is asked for. */
    public enum class_4155 { field_18489 }
}
