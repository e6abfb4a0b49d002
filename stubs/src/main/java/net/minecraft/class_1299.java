// Stand-in for Minecraft's EntityType (net.minecraft.entity.EntityType), not the real game.
package net.minecraft;

import java.util.function.Function;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt",
            class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_5904().method_17687(0f, 0f));
    public static final class_1299<class_1642> field_6051 = register("zombie",
            class_1300.<class_1642>method_5903(class_1642::new, class_1311.MONSTER).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1646> field_6077 = register("villager",
            class_1300.<class_1646>method_5903(class_1646::new, class_1311.CREATURE).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1667> field_6122 = register("arrow",
            class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    // Players are made by the server; the type gives their size and attributes.
    public static final class_1299<class_1657> PLAYER = register("player",
            class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715).method_5904().method_5901().method_17687(0.6f, 1.8f));

    static {
        class_5132.register(field_6051, class_1642.createZombieAttributes().build());
        class_5132.register(field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48).build());
        class_5132.register(PLAYER, class_1309.createLivingAttributes().method_26868(class_5134.field_23721, 1).method_26868(class_5134.field_23719, 0.1).build());
    }

    private final class_1300<T> settings;

    private class_1299(class_1300<T> settings) { this.settings = settings; }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    public T method_5883(class_1937 world) { return settings.factory.create(this, world); }

    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471("entity." + id.getNamespace() + "." + id.method_12832());
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) { return false; } // no data packs, so no tags

    public float getWidth() { return settings.width; }

    public float getHeight() { return settings.height; }

    public boolean isSaveable() { return settings.saveable; }

    /** Creates the entity named by nbt's "id" and reads nbt into it (not spawned). */
    public static class_1297 method_17842(class_2487 nbt, class_1937 world, Function<class_1297, class_1297> processor) {
        // Only the entity itself is loaded here; the game also loads the riders in its Passengers
        // list.
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1299<?> type = id == null ? null : class_7923.field_41177.method_17966(id).orElse(null);
        class_1297 entity = type == null ? null : type.method_5883(world);
        if (entity == null) return null;
        // A failing read throws out of this method here, while the game logs the error and returns
        // null.
        entity.readNbt(nbt);
        return processor.apply(entity);
    }

    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;
        private boolean saveable = true;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        // Spawn groups only matter to natural spawning, which the stand-in has not.
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // Tracking (what clients are sent) has no meaning in one process, nor summoning by command here.
        public class_1300<T> method_27299(int range) { return this; }

        public class_1300<T> method_27300(int interval) { return this; }

        public class_1300<T> method_5901() { return this; }

        public class_1300<T> method_5904() {
            saveable = false;
            return this;
        }

        public class_1299<T> method_5905(String id) { return new class_1299<>(this); }
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
