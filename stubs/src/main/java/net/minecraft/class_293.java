// Stand-in for VertexFormat (net.minecraft.client.render.VertexFormat), not the real game.
package net.minecraft;

import java.util.List;

public class class_293 {
    public final List<String> elements; // element names, e.g. Position, Color

    public class_293(String... elements) { this.elements = List.of(elements); }

    public enum class_5596 {
        field_27382 // QUADS
    }
}
