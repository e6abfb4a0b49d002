/*
 * Declares the loader-specific operations that shared code relies on: identity and environment
 * queries, the config directory, and sending JSON text to one player or to the server.
 */
package tn.nightbeam.better_with_gold.platform.services;

import java.nio.file.Path;

import net.minecraft.class_3222;

/**
 * Platform service abstraction.
 */
public interface IPlatformHelper {
	String getPlatformName();

	boolean isModLoaded(String modId);

	boolean isDevelopmentEnvironment();

	default String getEnvironmentName() {
		return isDevelopmentEnvironment() ? "development" : "production";
	}

	Path configDirectory();

	void sendToPlayer(class_3222 player, String json);

	void sendToServer(String json);
}
