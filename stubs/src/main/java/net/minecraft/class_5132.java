// Stand-in for Minecraft's DefaultAttributeContainer (net.minecraft.entity.attribute.DefaultAttributeContainer), not the real game.
package net.minecraft;

import java.util.*;

public class class_5132 {
    private static final Map<class_1299<?>, class_5132> BY_TYPE = new HashMap<>();
    private final Map<class_6880<class_1320>, Double> bases;

    private class_5132(Map<class_6880<class_1320>, Double> bases) { this.bases = bases; }

    public static void register(class_1299<?> type, class_5132 container) { BY_TYPE.put(type, container); }

    public static class_5132 get(class_1299<?> type) { return BY_TYPE.get(type); }

    public Map<class_6880<class_1320>, class_1324> createInstances() {
        Map<class_6880<class_1320>, class_1324> out = new LinkedHashMap<>();
        bases.forEach((a, v) -> out.put(a, new class_1324(a, v)));
        return out;
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> bases = new LinkedHashMap<>();

        /**
         * Entries can still be added after build() here, whereas the game's builder throws once
         * built.
         */
        public class_5133 method_26868(class_6880<class_1320> attribute, double base) {
            bases.put(attribute, base);
            return this;
        }

        public class_5133 add(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.value().getDefaultValue());
        }

        public class_5132 build() { return new class_5132(new LinkedHashMap<>(bases)); }
    }
}
