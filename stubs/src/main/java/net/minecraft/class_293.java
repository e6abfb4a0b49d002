// Stand-in for VertexFormat (net.minecraft.client.render.VertexFormat), not the real game.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27382 // QUADS
    }
}
