// Stand-in for the optional RPG Attribute System mod's API, not the real mod: a player's level is what a test or run set.
package tn.nightbeam.ras.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_1657;

public final class RasApi {
    private static final Map<UUID, Integer> LEVELS = new HashMap<>();

    // By the player's id, so it outlasts a rejoin; 0 or less clears it.
    public static void setLevel(class_1657 player, int level) {
        if (level > 0) LEVELS.put(player.method_5667(), level);
        else LEVELS.remove(player.method_5667());
    }

    // 0 when none was set.
    public static int getLevel(class_1657 player) { return LEVELS.getOrDefault(player.method_5667(), 0); }
}
