/*
 * Fabric's side of the platform service: loader queries go straight to FabricLoader, and the two
 * send methods move a JSON string over the network, wrapped as a to-client payload for one player
 * or handed to the client networking class.
 */
package tn.nightbeam.better_with_gold.platform;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.client.FabricClientNet;
import tn.nightbeam.better_with_gold.net.FabricPayloads;
import tn.nightbeam.better_with_gold.platform.services.IPlatformHelper;

public class FabricPlatformHelper implements IPlatformHelper {
	@Override
	public String getPlatformName() {
		return "Fabric";
	}

	@Override
	public boolean isModLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public boolean isDevelopmentEnvironment() {
		return FabricLoader.getInstance().isDevelopmentEnvironment();
	}

	@Override
	public Path configDirectory() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@Override
	public void sendToPlayer(class_3222 player, String json) {
		// Each call wraps the string in a new ToClient payload; the player picks the receiving
		// connection.
		ServerPlayNetworking.send(player, new FabricPayloads.ToClient(json));
	}

	@Override
	public void sendToServer(String json) {
		FabricClientNet.send(json);
	}
}
