// Stand-in for EntityModelLayer (net.minecraft.client.render.entity.model.EntityModelLayer), not the real game.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
