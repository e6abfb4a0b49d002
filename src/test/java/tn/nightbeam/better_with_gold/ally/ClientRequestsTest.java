/*
 * Sends the client's JSON requests through the platform service, one server tick each, and checks
 * them by the /fellowship status text or the player's messages. One fresh world and one recruited
 * ally carry it through orders, formation, roster, stow and summon, recall, focus and dismiss in
 * turn.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tn.nightbeam.better_with_gold.TestGame.fresh;
import static tn.nightbeam.better_with_gold.TestGame.run;
import static tn.nightbeam.better_with_gold.TestGame.ticks;

import net.minecraft.class_1309;
import net.minecraft.class_1299;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.client.ClientFellowship;
import tn.nightbeam.better_with_gold.platform.Services;

/** J27: the client's requests, sent as its screens send them, do what the commands do. */
class ClientRequestsTest {
    /**
     * The first ally in the overworld; the test looks it up again after stow and summon rather
     * than keeping an earlier reference.
     */
    private static AllyEntity ally() {
        return (AllyEntity) Main.server.getOverworld().allEntities().stream()
                .filter(e -> e instanceof AllyEntity).findFirst().orElseThrow();
    }

    /** Sent from the client; the server handles it on its next tick. */
    private static void send(String json) {
        Services.PLATFORM.sendToServer(json);
        // One tick lets the server handle the request; an answer sent back needs more, hence the
        // extra tick after the roster request.
        ticks(1);
    }

    private static String lastBar(class_3222 p) {
        return p.actionBar.get(p.actionBar.size() - 1).getString();
    }

    @Test
    void requestsFromTheClientActLikeTheCommands() {
        class_3222 p = fresh();
        class_3218 w = Main.server.getOverworld();
        run("fellowship recruit bulwark");
        String name = ally().record().name;

        send("{\"type\":\"order\",\"o\":\"hold\"}");
        send("{\"type\":\"formation\",\"f\":\"line\"}");
        assertTrue(run("fellowship").contains("order Hold, formation Line"));
        send("{\"type\":\"roster?\"}");
        ticks(1);
        assertEquals(name, ClientFellowship.roster().getAsJsonArray("allies").get(0).getAsJsonObject().get("name").getAsString());

        // Stow and dismiss name the ally by its record name, not by entity id.
        send("{\"type\":\"stow\",\"id\":\"" + name + "\"}");
        assertTrue(run("fellowship").startsWith("Your warband: 0 in the world, 1 at camp"));
        send("{\"type\":\"summon\"}");
        assertTrue(run("fellowship").startsWith("Your warband: 1 in the world, 0 at camp"));

        // Holding far off, only the recall brings the ally back.
        AllyEntity a = ally();
        // Set 100 blocks off on both axes while the hold order stands; only the recall should
        // bring it within 16 blocks, compared as a squared distance of 256.
        a.teleportTo(w, 100.5, p.method_23318(), 100.5);
        send("{\"type\":\"recall\"}");
        assertTrue(a.method_5858(p) < 16 * 16);

        // Focus names its target by entity id, here one behind the player's back.
        class_1309 zombie = class_1299.field_6051.method_5883(w);
        zombie.setPosition(0.5, p.method_23318(), -6.5);
        w.method_8649(zombie);
        // The request carries the zombie's numeric entity id, so no look or line of sight is
        // needed, and the action bar then names the target's type.
        send("{\"type\":\"order\",\"o\":\"focus\",\"id\":" + zombie.method_5628() + "}");
        assertEquals("Warband: Focus Zombie", lastBar(p));

        // Dismissal is announced in chat and takes the ally out of both the world and camp counts.
        send("{\"type\":\"dismiss\",\"id\":\"" + name + "\"}");
        assertTrue(p.chat.get(p.chat.size() - 1).getString().endsWith(" leaves your service."));
        assertTrue(run("fellowship").startsWith("Your warband: 0 in the world, 0 at camp"));
    }
}
