// Stand-in for Minecraft's ComponentHolder (net.minecraft.component.ComponentHolder), not the real game.
package net.minecraft;

public interface class_9322 {
    <T> T method_57824(class_9331<? extends T> type);
}
