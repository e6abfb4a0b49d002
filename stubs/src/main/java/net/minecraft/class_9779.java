// Stand-in for RenderTickCounter (net.minecraft.client.render.RenderTickCounter), not the real game.
package net.minecraft;

public interface class_9779 {
    float getTickDelta(boolean ignoreFreeze);
}
