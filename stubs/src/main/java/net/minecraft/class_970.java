// Stand-in for ArmorFeatureRenderer (net.minecraft.client.render.entity.feature.ArmorFeatureRenderer), not the real game.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) { super(context); }
}
