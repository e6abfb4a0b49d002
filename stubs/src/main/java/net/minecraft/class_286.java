// Stand-in for BufferRenderer (net.minecraft.client.render.BufferRenderer), not the real game.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;

public class class_286 {
    // Each quad goes to the frame being drawn as a fill of its bounds in the first corner's colour.
    public static void method_43433(class_9801 buffer) {
        if (RenderSystem.getShader() == null) throw new IllegalStateException("No shader set");
        List<class_9801.Vertex> v = buffer.vertices();
        for (int i = 0; i + 3 < v.size() && class_332.current != null; i += 4) {
            float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
            for (class_9801.Vertex p : v.subList(i, i + 4)) {
                b[0] = Math.min(b[0], p.x()); b[1] = Math.min(b[1], p.y());
                b[2] = Math.max(b[2], p.x()); b[3] = Math.max(b[3], p.y());
            }
            class_332.current.fill(b, v.get(i).color());
        }
    }
}
