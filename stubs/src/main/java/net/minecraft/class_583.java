// Stand-in for EntityModel (net.minecraft.client.render.entity.model.EntityModel), not the real game.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) {}
}
