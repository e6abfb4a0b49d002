package tn.nightbeam.better_with_gold;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

/**
 * The mod in the stand-in game, as a player meets it: the mods load once per test run through
 * their fabric.mod.json (main, then client entrypoints), and each test opens a world and joins it.
 */
public final class TestGame {
    private static Path runDir;

    private TestGame() {}

    public static Path runDir() {
        if (runDir == null) {
            try {
                runDir = Files.createTempDirectory("better_with_gold-test");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Main.boot(runDir);
        }
        return runDir;
    }

    /** A new world (the old save and config are wiped) with the player in it. */
    public static class_3222 fresh() {
        Path dir = runDir();
        if (Main.server != null) {
            Main.closeWorld();
        }
        delete(dir.resolve("saves"));
        delete(dir.resolve("config"));
        return Main.openWorld("Tester");
    }

    /** The player leaves and the server stops, then the same world opens again. */
    public static class_3222 reopen() {
        Main.closeWorld();
        return Main.openWorld("Tester");
    }

    public static class_3222 player() {
        return Main.player;
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            Main.tick();
        }
    }

    /** Runs a line as the player, lets a second pass, and returns what the player was told meanwhile. */
    public static String run(String line) {
        class_3222 p = Main.player;
        int chat = p.chat.size();
        int bar = p.actionBar.size();
        Main.server.runCommand(p, line);
        ticks(20);
        List<String> told = new ArrayList<>();
        p.chat.subList(chat, p.chat.size()).forEach(t -> told.add(t.getString()));
        p.actionBar.subList(bar, p.actionBar.size()).forEach(t -> told.add(t.getString()));
        return String.join("\n", told);
    }

    /** Everything the player has been told in this world. */
    public static String told() {
        return String.join("\n", Main.player.chat.stream().map(class_2561::getString).toList());
    }

    private static void delete(Path dir) {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(f);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
