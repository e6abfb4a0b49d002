// Stand-in for Fabric Loader's FabricLoader, not the real loader.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

// Reads every fabric.mod.json on the classpath and hands out the entrypoints they name.
public final class FabricLoader {
    private static FabricLoader instance;
    private static Path runDirectory = Path.of("run");

    private final Set<String> mods = new HashSet<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    private final ClassLoader classes = Thread.currentThread().getContextClassLoader();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(classes.getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    mods.add(mod.get("id").getAsString());
                    JsonObject points = mod.getAsJsonObject("entrypoints");
                    for (String key : points.keySet()) {
                        for (JsonElement name : points.getAsJsonArray(key)) {
                            entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(name.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    public static void setRunDirectory(Path dir) { runDirectory = dir; }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            try {
                // Each call builds new instances here, unlike Fabric Loader, which reuses one
                // instance per entry; only plain class-name entries work.
                out.add(type.cast(Class.forName(name, true, classes).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return out;
    }

    /**
     * Only ids from classpath fabric.mod.json files or markLoaded count here, unlike Fabric
     * Loader, which also reports built-in mods such as minecraft as loaded.
     */
    public boolean isModLoaded(String id) { return mods.contains(id); }

    // Tests and the launcher declare an optional mod present, or take it away again.
    public void markLoaded(String modId) { mods.add(modId); }
    public void unmarkLoaded(String modId) { mods.remove(modId); }

    public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }

    public Path getGameDir() { return runDirectory; }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(runDirectory.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
