// Stand-in for BufferBuilder (net.minecraft.client.render.BufferBuilder), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

// Vertices are kept in screen coordinates: the position under the matrix, then its colour.
public class class_287 implements class_4588 {
    private final List<class_9801.Vertex> vertices = new ArrayList<>();

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(new class_9801.Vertex(matrix.transformPosition(x, y, z, new Vector3f()), -1));
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        vertices.add(new class_9801.Vertex(vertices.remove(vertices.size() - 1).position(), argb));
        return this;
    }

    public class_9801 method_60794() { return vertices.isEmpty() ? null : new class_9801(List.copyOf(vertices)); }
}
