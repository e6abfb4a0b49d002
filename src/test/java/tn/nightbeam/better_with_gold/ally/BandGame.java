package tn.nightbeam.better_with_gold.ally;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import tn.nightbeam.better_with_gold.TestGame;

/** What the warband tests share: settings, hired allies and zombies in the stand-in world. */
final class BandGame {
    private BandGame() {}

    /** Sets fellowship.json values (key, value, ...) and reloads them by command. */
    static void config(Object... pairs) {
        Path file = TestGame.runDir().resolve("config/better_with_gold/fellowship.json");
        try {
            JsonObject o = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            for (int i = 0; i < pairs.length; i += 2) {
                o.add((String) pairs[i], JsonParser.parseString(String.valueOf(pairs[i + 1])));
            }
            Files.writeString(file, o.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TestGame.run("/fellowship reload");
    }

    static class_3218 world() {
        return TestGame.player().method_51469();
    }

    static List<AllyEntity> allies() {
        return world().method_8390(AllyEntity.class, null, a -> true);
    }

    /** Recruits by command and returns the new ally. */
    static AllyEntity recruit(String cls, int level) {
        List<AllyEntity> before = allies();
        TestGame.run("/fellowship recruit " + cls + " " + level);
        return allies().stream().filter(a -> !before.contains(a)).findFirst().orElseThrow();
    }

    /** A zombie at (x, z) on the ground, after the player, with that much health of that maximum. */
    static class_1642 zombie(double x, double z, double health, double max) {
        class_1642 zombie = class_1299.field_6051.method_5883(world());
        zombie.method_5808(x, 65, z, 0, 0);
        zombie.method_5996(class_5134.field_23716).method_6192(max);
        zombie.method_6033((float) health);
        zombie.method_5980(TestGame.player());
        world().method_8649(zombie);
        return zombie;
    }

    /** A tough zombie (kill XP 1 + max/4) with one health left steps up to the ally, who kills it. */
    static class_1642 feed(AllyEntity ally, double max) {
        class_1642 zombie = zombie(ally.method_23317() + 1.5, ally.method_23321(), 1, max);
        TestGame.ticks(60);
        return zombie;
    }

    /** Whether the player has been told this line, in chat or on the action bar. */
    static boolean told(String line) {
        return java.util.stream.Stream.concat(TestGame.player().chat.stream(), TestGame.player().actionBar.stream())
                .anyMatch(t -> t.getString().equals(line));
    }

    static void clearZombies() {
        world().method_8390(class_1642.class, null, z -> true).forEach(class_1642::method_31472);
    }

    /** A blow that lands within a few tries (a Lucky ally shrugs some off). */
    static boolean lands(java.util.function.BooleanSupplier blow) {
        for (int i = 0; i < 30; i++) if (blow.getAsBoolean()) return true;
        return false;
    }

    /** A zombie's blow on one health downs the ally instead of killing it; the player is told. */
    static AllyEntity down(AllyEntity ally) {
        ally.method_6033(1);
        class_1642 zombie = zombie(ally.method_23317() + 1, ally.method_23321(), 20, 20);
        lands(() -> zombie.method_6121(ally));
        clearZombies();
        org.junit.jupiter.api.Assertions.assertTrue(ally.isDowned() && ally.method_5805()
                && told(ally.record().name + " is down! Crouch beside them to revive (" + ally.downedTicks() / 20 + "s)."));
        return ally;
    }
}
