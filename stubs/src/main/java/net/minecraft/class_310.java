// Stand-in for MinecraftClient (net.minecraft.client.MinecraftClient), not the real game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_1297 field_1692;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_340 debugHud = new class_340();
    private final class_1144 sounds = new class_1144();
    // The default resource pack: assets/<namespace>/<path> on the classpath.
    private final class_3300 resources = id -> Optional.ofNullable(class_310.class.getClassLoader()
            .getResource("assets/" + id.getNamespace() + "/" + id.method_12832()));
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public int scaledWidth = 427, scaledHeight = 240;
    public double mouseX, mouseY;

    public static class_310 method_1551() { return INSTANCE; }
    public class_3300 method_1478() { return resources; }
    public class_1144 method_1483() { return sounds; }
    public class_340 method_53526() { return debugHud; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.removed();
        field_1755 = screen;
        if (screen != null) screen.init(this, scaledWidth, scaledHeight);
    }

    // Runs on the client thread at the next tick, in order.
    @Override public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // One frame: the HUD when in a world, then the open screen; returns what was drawn.
    public class_332 render() {
        class_332 context = new class_332(scaledWidth, scaledHeight);
        if (field_1687 != null) HudRenderCallback.EVENT.invoker().onHudRender(context, frozen -> 1f);
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 1f);
        return context;
    }

    // As the keyboard does: an open screen takes the key first; bindings get presses only without one.
    public void pressKey(int key) {
        if (field_1755 != null) field_1755.method_25404(key, 0, 0);
        else class_304.press(key);
    }

    public void releaseKey(int key) {
        if (field_1755 != null) field_1755.method_16803(key, 0, 0);
    }

    public boolean click(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        return field_1755 != null && field_1755.method_25402(x, y, button);
    }

    // Singleplayer: this client shows the server player's world and plays as it.
    public void joinWorld(class_3222 serverPlayer) {
        field_1687 = new class_638(serverPlayer.method_37908());
        field_1724 = new class_746(field_1687, serverPlayer.method_7334());
        ClientPlayNetworking.connect(serverPlayer);
    }

    public void disconnect() {
        ClientPlayNetworking.disconnect();
        method_1507(null);
        field_1692 = field_1724 = null;
        field_1687 = null;
    }
}
