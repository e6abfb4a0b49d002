// Stand-in for BuiltBuffer (net.minecraft.client.render.BuiltBuffer), not the real game.
package net.minecraft;

import java.util.List;

public record class_9801(List<Vertex> vertices) {
    public record Vertex(float x, float y, float z, int color) {}
}
