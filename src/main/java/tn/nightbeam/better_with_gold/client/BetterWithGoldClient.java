/*
 * Sets up the client side at startup. It registers the wheel and roster key bindings with a
 * per-tick handler that drains their presses, a HUD callback that draws the party overlay, and a
 * receiver that passes the server's JSON to the client party state. It also clears party state and
 * cached textures on disconnect, and registers entity renderers through the shared ClientSetup
 * list. The network and disconnect handlers queue their work through the client's execute instead
 * of running it in the callback.
 */
package tn.nightbeam.better_with_gold.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

import tn.nightbeam.better_with_gold.net.FabricPayloads;

/** Fabric client entry. Registers the key bindings, the HUD overlay, the server-to-client channel,
 * the disconnect cleanup and the entity renderers. */
public class BetterWithGoldClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FellowshipKeys.all().forEach(KeyBindingHelper::registerKeyBinding);
        ClientTickEvents.END_CLIENT_TICK.register(FellowshipKeys::tick);
        HudRenderCallback.EVENT.register((graphics, deltaTracker) -> FellowshipHud.render(graphics));

        // The JSON payload is handed to ClientFellowship inside execute, so party state is only
        // changed on the client's own thread.
        ClientPlayNetworking.registerGlobalReceiver(FabricPayloads.ToClient.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> ClientFellowship.handle(payload.json())));
        // Clearing the texture cache on disconnect makes ally textures resolve again against the
        // resource packs of the next server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> client.execute(ClientSetup::disconnected));

        // The anonymous sink forwards each renderer type and factory from ClientSetup directly
        // into Fabric's registry.
        ClientSetup.renderers(new ClientSetup.RendererSink() {
            @Override
            public <T extends class_1297> void register(class_1299<? extends T> type, class_5617<T> provider) {
                EntityRendererRegistry.register(type, provider);
            }
        });
    }
}
