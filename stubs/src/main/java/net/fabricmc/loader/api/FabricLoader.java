// Stand-in for Fabric Loader's FabricLoader (net.fabricmc.loader.api), not the real loader.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/** Reads every fabric.mod.json on the classpath and hands out the entrypoints they name. */
public final class FabricLoader {
    private static FabricLoader instance;
    private static Path runDirectory = Path.of("run");

    private final Set<String> mods = new HashSet<>(List.of("minecraft", "java", "fabricloader"));
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    /** One instance per entrypoint class, shared by every key naming it. */
    private final Map<String, Object> instances = new HashMap<>();
    private boolean loaded;

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    public static void setRunDirectory(Path dir) { runDirectory = dir; }

    /** For tests: the next getInstance reads the mods and creates the entrypoints afresh. */
    public static synchronized void reset() { instance = null; }

    public synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    mods.add(mod.get("id").getAsString());
                    JsonObject points = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                    for (String key : points.keySet()) {
                        JsonElement v = points.get(key);
                        for (JsonElement e : v.isJsonArray() ? v.getAsJsonArray().asList() : List.of(v)) {
                            entrypoints.computeIfAbsent(key, k -> new ArrayList<>())
                                .add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        load();
        List<T> out = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            out.add(type.cast(instances.computeIfAbsent(name, n -> {
                try {
                    return Class.forName(n, true, Thread.currentThread().getContextClassLoader())
                        .getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + n, e);
                }
            })));
        }
        return out;
    }

    public synchronized boolean isModLoaded(String id) {
        load();
        return mods.contains(id);
    }

    /** Tests and the launcher declare an optional mod present. */
    public synchronized void markLoaded(String modId) { mods.add(modId); }

    /** Tests take a declared optional mod away again. */
    public synchronized void unmarkLoaded(String modId) { mods.remove(modId); }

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
