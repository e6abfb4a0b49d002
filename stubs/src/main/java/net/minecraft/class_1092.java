// Stand-in for BakedModelManager (net.minecraft.client.render.model.BakedModelManager), not the real game.
package net.minecraft;

public class class_1092 {
}
