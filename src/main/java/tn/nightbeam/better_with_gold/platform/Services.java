/*
 * Holds the single IPlatformHelper, looked up once when this class initializes.
 */
package tn.nightbeam.better_with_gold.platform;

import java.util.ServiceLoader;

import tn.nightbeam.better_with_gold.platform.services.IPlatformHelper;

/** The platform's implementations, found through META-INF/services. */
public final class Services {
	public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

	private Services() {}

	private static <T> T load(Class<T> type) {
		// The first provider visible to this class's loader wins; with none, initializing Services
		// fails, the cause naming the interface.
		return ServiceLoader.load(type, Services.class.getClassLoader()).findFirst()
				.orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
	}
}
