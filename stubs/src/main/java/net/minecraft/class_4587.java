// Stand-in for MatrixStack (net.minecraft.client.util.math.MatrixStack), not the real game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(method_23760().position))); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.getFirst(); }
    public void method_46416(float x, float y, float z) { method_23760().position.translate(x, y, z); }
    public void method_22905(float x, float y, float z) { method_23760().position.scale(x, y, z); }
    public void method_22907(Quaternionf rotation) { method_23760().position.rotate(rotation); }
    public boolean isEmpty() { return stack.size() == 1; } // pushes and pops balance

    public static final class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }

        public Matrix4f method_23761() { return position; }
    }
}
