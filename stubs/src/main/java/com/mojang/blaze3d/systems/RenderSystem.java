// Stand-in for RenderSystem (com.mojang.blaze3d.systems.RenderSystem), not the real game.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

// No GPU: blend and cull calls are accepted; the shader and the shader colour are kept.
public final class RenderSystem {
    private static class_5944 shader;
    private static float[] shaderColor = {1f, 1f, 1f, 1f};

    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void setShader(Supplier<class_5944> program) { shader = program.get(); }
    public static class_5944 getShader() { return shader; }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }
    public static float[] getShaderColor() { return shaderColor; }
}
