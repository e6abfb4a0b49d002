// Stand-in for BuiltBuffer (net.minecraft.client.render.BuiltBuffer), not the real game.
package net.minecraft;

import java.util.List;
import org.joml.Vector3f;

public record class_9801(List<Vertex> vertices) {
    public record Vertex(Vector3f position, int color) {}
}
