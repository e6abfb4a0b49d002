// Stand-in for VertexFormats (net.minecraft.client.render.VertexFormats), not the real game.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1576 = new class_293(); // POSITION_COLOR
}
