// Stand-in for LivingEntityRenderer (net.minecraft.client.render.entity.LivingEntityRenderer), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T>
        implements class_3883<T, M> {
    protected M model;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    /**
     * shadowRadius is ignored here, unlike the game, which stores it as the renderer's shadow
     * size.
     */
    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }

    @Override
    public M getModel() { return model; }
}
