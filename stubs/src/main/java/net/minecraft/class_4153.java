// Stand-in for Minecraft's PointOfInterestStorage (net.minecraft.world.poi.PointOfInterestStorage), not the real game.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

/** The points of interest of a world by position (placing a bell adds one). */
public class class_4153 {
    private final Map<class_2338, class_6880<class_4158>> pois = new HashMap<>();

    public void add(class_2338 pos, class_5321<class_4158> type) { pois.put(pos, class_7477.REGISTRY.method_40290(type)); }

    public void remove(class_2338 pos) { pois.remove(pos); }

    /** The nearest match whose column lies in the square of the radius around pos. */
    public Optional<class_2338> method_20006(Predicate<class_6880<class_4158>> typePredicate, class_2338 pos,
                                            int radius, class_4155 status) {
        // No tickets are handed out here: every point has space and none is occupied.
        if (status == class_4155.IS_OCCUPIED) return Optional.empty();
        return pois.keySet().stream()
                .filter(p -> typePredicate.test(pois.get(p)) && Math.abs(p.method_10263() - pos.method_10263()) <= radius
                        && Math.abs(p.method_10260() - pos.method_10260()) <= radius)
                .min(Comparator.comparingDouble(p -> Math.pow(p.method_10263() - pos.method_10263(), 2)
                        + Math.pow(p.method_10264() - pos.method_10264(), 2) + Math.pow(p.method_10260() - pos.method_10260(), 2)));
    }

    /** PointOfInterestStorage.OccupationStatus (field_18489 is ANY). */
    public enum class_4155 { field_18489, HAS_SPACE, IS_OCCUPIED }
}
