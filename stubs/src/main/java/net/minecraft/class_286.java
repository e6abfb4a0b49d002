// Stand-in for BufferRenderer (net.minecraft.client.render.BufferRenderer), not the real game.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import org.joml.Vector3f;

public class class_286 {
    // Each quad goes to the frame being drawn as a fill of its bounds in the first corner's colour.
    public static void method_43433(class_9801 buffer) {
        if (RenderSystem.getShader() == null) throw new IllegalStateException("No shader set");
        List<class_9801.Vertex> v = buffer.vertices();
        for (int i = 0; i + 3 < v.size(); i += 4) {
            List<Vector3f> corners = v.subList(i, i + 4).stream().map(class_9801.Vertex::position).toList();
            class_332.current.fill(class_332.around(corners), v.get(i).color());
        }
    }
}
