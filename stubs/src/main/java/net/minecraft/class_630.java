// Stand-in for ModelPart (net.minecraft.client.model.ModelPart), not the real game.
package net.minecraft;

// Nothing is drawn, so a part has no cuboids or children to pose.
public final class class_630 {
}
