// Stand-in for the optional RPG Attribute System mod's API (tn.nightbeam.ras.api.RasApi), not the real mod:
// only the call Better with Gold makes. A player's RPG level is what a test or run has set for them.
package tn.nightbeam.ras.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

public final class RasApi {
    private static final Map<UUID, Integer> LEVELS = new ConcurrentHashMap<>();

    private RasApi() {}

    /** Sets the player's RPG level (by their id, so it outlasts a rejoin); 0 or less clears it. */
    public static void setLevel(class_1657 player, int level) {
        if (level > 0) LEVELS.put(player.method_5667(), level);
        else LEVELS.remove(player.method_5667());
    }

    /** The level set for the player, 0 when none was. */
    public static int getLevel(class_1657 player) {
        return LEVELS.getOrDefault(player.method_5667(), 0);
    }
}
