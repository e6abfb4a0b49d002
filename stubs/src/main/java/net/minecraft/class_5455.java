// Stand-in for Minecraft's DynamicRegistryManager (net.minecraft.registry.DynamicRegistryManager), not the real game.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    @SuppressWarnings("unchecked")
    static class_5455 of(class_2378<?>... registries) {
        return new class_5455() {
            @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                for (class_2378<?> r : registries) if (r.getKey().equals(key)) return (class_2378<E>) r;
                throw new IllegalStateException("Missing registry: " + key);
            }
        };
    }
}
