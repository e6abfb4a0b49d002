// Stand-in for MatrixStack (net.minecraft.client.util.math.MatrixStack), not the real game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(position()))); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.getFirst(); }
    public void method_46416(float x, float y, float z) { position().translate(x, y, z); }
    public void method_22905(float x, float y, float z) { position().scale(x, y, z); }
    public void method_22907(Quaternionf rotation) { position().rotate(rotation); }

    private Matrix4f position() { return method_23760().method_23761(); }

    /**
     * Holds only a position matrix, whereas the game's entry also carries a normal matrix.
     */
    public record class_4665(Matrix4f method_23761) {}
}
