/*
 * Wires the mod into Fabric at startup. It registers items, creative tabs and the two entity
 * types, gives the ally entity its default attributes, and registers a JSON-carrying payload in
 * each direction. It then hooks server lifecycle, tick, connection, damage, death and command
 * events into Fellowship and FellowshipCommands, and runs the common bootstrap last. Order matters
 * here: registerEntities fills ModEntities.ALLY, which the attribute registration reads right
 * after, and both payload types are registered before the receiver that consumes one of them.
 */
package tn.nightbeam.better_with_gold;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Fellowship;
import tn.nightbeam.better_with_gold.ally.ThreatLabelEntity;
import tn.nightbeam.better_with_gold.command.FellowshipCommands;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.net.FabricPayloads;
import tn.nightbeam.better_with_gold.registry.FabricModItems;
import tn.nightbeam.better_with_gold.registry.FabricModTabs;
import tn.nightbeam.better_with_gold.registry.ModEntities;

/** Fabric entrypoint: registers content, networking and server event hooks. */
public class BetterWithGoldMod implements ModInitializer {

    @Override
    public void onInitialize() {
        // 1. Content.
        FabricModItems.register();
        FabricModTabs.register();
        // ModEntities.ALLY is only assigned inside registerEntities, so this call has to come
        // before the ALLY.get() on the next statement.
        registerEntities();

        // 2. Default attributes for the ally entity.
        FabricDefaultAttributeRegistry.register(ModEntities.ALLY.get(), AllyEntity.createAttributes());

        // 3. Networking.
        PayloadTypeRegistry.playC2S().register(FabricPayloads.ToServer.TYPE, FabricPayloads.ToServer.CODEC);
        PayloadTypeRegistry.playS2C().register(FabricPayloads.ToClient.TYPE, FabricPayloads.ToClient.CODEC);
        // Fellowship.handle is not called directly; it is queued through the server's execute, and
        // it receives the payload's json string as is.
        ServerPlayNetworking.registerGlobalReceiver(
            FabricPayloads.ToServer.TYPE,
            (payload, ctx) -> ctx.server().execute(() -> Fellowship.handle(ctx.player(), payload.json())));

        // 4. Server lifecycle events.
        ServerLifecycleEvents.SERVER_STARTED.register(Fellowship::serverStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(Fellowship::serverStopping);
        // Fellowship.tick runs once at the end of every server tick, for all levels together.
        ServerTickEvents.END_SERVER_TICK.register(Fellowship::tick);
        // Join and leave both hand Fellowship the player held by the connection handler, so
        // membership is keyed to that same object.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> Fellowship.join(handler.field_14140));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> Fellowship.leave(handler.field_14140));

        // 5. Damage and death hooks.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(
            (entity, source, amount) -> Fellowship.allowDamage(entity, source, amount));
        // ALLOW_DAMAGE lets Fellowship.allowDamage cancel damage through its boolean result, while
        // AFTER_DEATH only reports deaths that went through.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> Fellowship.onDeath(entity, source));

        // 6. Commands.
        CommandRegistrationCallback.EVENT.register((dispatcher, ra, env) ->
                FellowshipCommands.register(dispatcher));

        // 7. Common bootstrap.
        BetterWithGold.init();
    }

    /**
     * Registers both entity types in the game's entity registry under the better_with_gold
     * namespace, using the ModEntities id constants for both the registry key and the builder.
     */
    private static void registerEntities() {
        class_1299<AllyEntity> allyT = class_2378.method_10230(class_7923.field_41177,
                Compat.id("better_with_gold", ModEntities.ALLY_ID),
                class_1299.class_1300.method_5903(AllyEntity::new, class_1311.field_17715)
                        .method_17687(0.6f, 1.8f)
                        .method_27299(10)
                        .method_5905(ModEntities.ALLY_ID));
        // The threat label is registered the same way as the ally but with a near-zero size and
        // its own builder settings.
        class_1299<ThreatLabelEntity> labelT = class_2378.method_10230(class_7923.field_41177,
                Compat.id("better_with_gold", ModEntities.THREAT_LABEL_ID),
                class_1299.class_1300.method_5903(ThreatLabelEntity::new, class_1311.field_17715)
                        .method_17687(0.05f, 0.05f)
                        .method_5904().method_5901()
                        .method_27299(6).method_27300(5)
                        .method_5905(ModEntities.THREAT_LABEL_ID));
        // The suppliers are set only after both registrations have returned, and each lambda
        // captures the registered instance, so every later get() yields exactly these objects.
        ModEntities.ALLY = () -> allyT;
        ModEntities.THREAT_LABEL = () -> labelT;
    }
}
