package tn.nightbeam.better_with_gold.client;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_6344;

import tn.nightbeam.better_with_gold.registry.ModEntities;

/**
 * Loader-agnostic client wiring. The renderer list lives here once; each loader only supplies
 * the {@link RendererSink} it registers through.
 */
public final class ClientSetup {
    private ClientSetup() {
    }

    /**
     * Register every entity renderer through the given loader-provided sink. The threat label uses
     * vanilla's {@link class_6344}.
     */
    public static void renderers(RendererSink sink) {
        // Both entity types go through the same sink, so a loader only has to supply one register
        // call.
        sink.register(ModEntities.ALLY.get(), AllyRenderer::new);
        sink.register(ModEntities.THREAT_LABEL.get(), class_6344::new);
    }

    /**
     * Cleanup after leaving a server: drop the client-side party state and the cached ally textures.
     */
    public static void disconnected() {
        // Clears party state and cached texture ids, so the next server's resources and party
        // start fresh.
        ClientFellowship.reset();
        AllyRenderer.clearCache();
    }

    /**
     * The loader seam: each loader implements just the register call.
     */
    public interface RendererSink {
        <T extends class_1297> void register(class_1299<? extends T> type, class_5617<T> factory);
    }
}
