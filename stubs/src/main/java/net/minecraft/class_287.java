// Stand-in for BufferBuilder (net.minecraft.client.render.BufferBuilder), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    private final class_293 format;
    private final List<class_9801.Vertex> vertices = new ArrayList<>();
    private Vector3f pending; // the vertex being built
    private Integer color;
    private boolean ended;

    class_287(class_293.class_5596 mode, class_293 format) { this.format = format; }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        endVertex();
        pending = matrix.transformPosition(x, y, z, new Vector3f());
        color = null;
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        if (ended || pending == null) throw new IllegalStateException("Not building!");
        color = argb;
        return this;
    }

    private void endVertex() {
        if (ended) throw new IllegalStateException("Not building!");
        if (pending == null) return;
        if (color == null && format.elements.contains("Color")) throw new IllegalStateException("Missing elements in vertex: Color");
        vertices.add(new class_9801.Vertex(pending.x, pending.y, pending.z, color == null ? -1 : color));
        pending = null;
    }

    public class_9801 method_60794() {
        endVertex();
        ended = true;
        return vertices.isEmpty() ? null : new class_9801(List.copyOf(vertices));
    }
}
