package tn.nightbeam.better_with_gold.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The ally classes: one JSON file each in {@code <config>/better_with_gold/classes}. The defaults
 * ship in the jar and are what a client (which never loads the folder) and a fresh server use.
 */
public final class ClassCatalog {
    private static final Logger LOG = LoggerFactory.getLogger("better_with_gold");
    private static final Gson GSON = new Gson();
    /** The default class files in the jar, one per role. */
    private static final String RESOURCES = "/better_with_gold/classes/";
    private static final List<String> DEFAULTS = List.of("bulwark", "reaver", "ranger", "arcanist", "mender");
    private static final String FALLBACK = "bulwark";

    private static final Map<String, AllyClass> BUILTIN = defaults();
    // Replaced whole on load, so the client and server threads never see a half-built catalog.
    private static volatile Map<String, AllyClass> classes = BUILTIN;
    private static volatile List<String> problems = List.of();

    private ClassCatalog() {
    }

    /** Reads every *.json in {@code dir}, first writing the defaults there when it doesn't exist. */
    public static void load(Path dir) {
        List<String> found = new ArrayList<>();
        Map<String, AllyClass> read = new LinkedHashMap<>();
        try {
            if (!Files.exists(dir)) writeDefaults(dir);
            List<Path> files;
            try (Stream<Path> list = Files.list(dir)) {
                files = list.filter(f -> f.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".json"))
                        .sorted().toList();
            }
            for (Path f : files) {
                String file = f.getFileName().toString();
                try (Reader in = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                    AllyClass c = parse(in, file.substring(0, file.length() - 5));
                    List<String> wrong = c == null ? List.of("the file is empty") : c.problems();
                    if (wrong.isEmpty() && read.containsKey(c.id)) wrong = List.of("class " + c.id + " is defined twice");
                    if (wrong.isEmpty()) read.put(c.id, c);
                    else found.add(file + ": " + String.join("; ", wrong));
                } catch (IOException | RuntimeException e) {
                    found.add(file + ": " + e.getMessage());
                }
            }
        } catch (IOException e) {
            found.add(dir + ": " + e.getMessage());
        }
        // Sellswords draw from enabled() and get() needs bulwark, so an unusable folder keeps
        // the defaults rather than leaving the world with no classes.
        if (read.values().stream().noneMatch(c -> c.enabled)) {
            found.add("no usable enabled class in " + dir + "; using the defaults");
            read = BUILTIN;
        }
        classes = Collections.unmodifiableMap(read);
        problems = List.copyOf(found);
    }

    /** What was wrong with the files at the last load; each such file was skipped. */
    public static List<String> problems() {
        return problems;
    }

    public static List<AllyClass> all() {
        return List.copyOf(classes.values());
    }

    /** The classes sellswords and suggestions may use. */
    public static List<AllyClass> enabled() {
        return classes.values().stream().filter(c -> c.enabled).toList();
    }

    public static boolean has(String id) {
        return id != null && classes.containsKey(id.toLowerCase(Locale.ROOT));
    }

    /** Never null: an unknown id gets bulwark, the folder's or else the jar's. */
    public static AllyClass get(String id) {
        Map<String, AllyClass> now = classes;
        AllyClass c = id == null ? null : now.get(id.toLowerCase(Locale.ROOT));
        if (c == null) c = now.get(FALLBACK);
        if (c == null) c = BUILTIN.get(FALLBACK);
        return c != null ? c : BUILTIN.values().iterator().next();
    }

    private static AllyClass parse(Reader in, String fileId) {
        AllyClass c = GSON.fromJson(in, AllyClass.class);
        // The file name is the id unless the file names one itself.
        if (c != null && (c.id == null || c.id.isBlank())) c.id = fileId.toLowerCase(Locale.ROOT);
        return c;
    }

    private static void writeDefaults(Path dir) throws IOException {
        Files.createDirectories(dir);
        for (String id : DEFAULTS) {
            try (InputStream in = ClassCatalog.class.getResourceAsStream(RESOURCES + id + ".json")) {
                if (in != null) Files.copy(in, dir.resolve(id + ".json"));
            }
        }
    }

    private static Map<String, AllyClass> defaults() {
        Map<String, AllyClass> out = new LinkedHashMap<>();
        for (String id : DEFAULTS) {
            try (InputStream in = ClassCatalog.class.getResourceAsStream(RESOURCES + id + ".json")) {
                if (in == null) continue;
                AllyClass c = parse(new InputStreamReader(in, StandardCharsets.UTF_8), id);
                if (c != null && c.problems().isEmpty()) out.put(c.id, c);
            } catch (IOException | RuntimeException e) {
                LOG.error("Default ally class {} is unreadable", id, e);
            }
        }
        if (out.isEmpty()) {
            // Only a broken jar gets here; keep get() and enabled() working all the same.
            out.put(FALLBACK, GSON.fromJson("{\"id\":\"bulwark\",\"name\":\"Bulwark\",\"role\":\"tank\","
                    + "\"health\":24,\"damage\":3}", AllyClass.class));
        }
        return Collections.unmodifiableMap(out);
    }
}
