// Stand-in for BipedEntityRenderer (net.minecraft.client.render.entity.BipedEntityRenderer), not the real game.
package net.minecraft;

public class class_909<T extends class_1308, M extends class_572<T>> extends class_922<T, M> {
    /**
     * This stub adds no features, unlike the game's, which adds head and held-item ones.
     */
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }

    @Override
    public class_2960 method_3931(T entity) { return class_2960.method_60656("textures/entity/steve.png"); }
}
