/*
 * Checks what the client side of the mod sets up and clears: its key bindings, the renderers for
 * the ally and threat label entities, the receiver that fills ClientFellowship, how AllyRenderer
 * picks textures and arm poses, and what a disconnect forgets. The client is reached through the
 * class_310.method_1551() instance, and renderers through EntityRendererRegistry with a plain
 * render context.
 */
package tn.nightbeam.better_with_gold.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5617;
import net.minecraft.class_572.class_573;
import net.minecraft.class_6344;

import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.registry.ModEntities;

class ClientEntryTest {
    /**
     * Every ally texture id the tests expect starts with this namespace and folder.
     */
    private static final String ALLY = "better_with_gold:textures/entity/ally/";
    private final class_310 mc = class_310.method_1551();
    private final class_5617.class_5618 context = new class_5617.class_5618();

    @Test
    void clientEntrypointRegistersKeysRendererAndReceiver() {
        TestGame.fresh();
        assertTrue(class_304.registered().containsAll(FellowshipKeys.all()));
        assertInstanceOf(AllyRenderer.class, EntityRendererRegistry.create(ModEntities.ALLY.get(), context));
        assertInstanceOf(class_6344.class, EntityRendererRegistry.create(ModEntities.THREAT_LABEL.get(), context));
        TestGame.run("fellowship recruit bulwark 2");
        // After the recruit the client's party data holds one entry under "a", which shows the
        // server's message reached ClientFellowship's receiver.
        assertEquals(1, ClientFellowship.objects(ClientFellowship.party(), "a").size());
    }

    @Test
    void allyLookFallsBackToClassThenBulwarkAndPosesFollowTheHands() {
        class_3222 p = TestGame.fresh();
        TestGame.run("fellowship recruit ranger 2");
        AllyEntity ranger = Warbands.liveAllies(p.method_5667()).get(0);
        AllyRenderer renderer = (AllyRenderer) EntityRendererRegistry.create(ModEntities.ALLY.get(), context);
        // Only <class>_0 ships, so any variant of a ranger is drawn as ranger_0.
        assertEquals(ALLY + "ranger_0.png", renderer.method_3931(ranger).toString());
        assertEquals(ALLY + "ranger_0.png", AllyRenderer.texture("ranger", 7).toString());
        // A class with no texture of its own, here squire, is drawn with bulwark_0.
        assertEquals(ALLY + "bulwark_0.png", AllyRenderer.texture("squire", 0).toString());

        AllyRenderer.Model model = (AllyRenderer.Model) renderer.getModel();
        ranger.setStackInHand(class_1268.field_5810, class_1799.field_8037);
        ranger.method_19540(true); // a bow drawn on a target
        // The arm fields are set by this call, so it is repeated after each change of held item or
        // drawn flag before they are read.
        model.method_17086(ranger, 0, 0, 1);
        assertEquals(List.of(class_573.field_3403, class_573.field_3409), List.of(model.field_3395, model.field_3399));
        ranger.method_19540(false);
        ranger.setStackInHand(class_1268.field_5810, new class_1799(class_1802.field_8255));
        model.method_17086(ranger, 0, 0, 1);
        assertEquals(List.of(class_573.field_3410, class_573.field_3410), List.of(model.field_3395, model.field_3399));
    }

    @Test
    void leavingForgetsThePartyRosterAndResolvedTextures() throws Exception {
        TestGame.fresh();
        TestGame.run("fellowship recruit reaver 2");
        TestGame.run("fellowship roster");
        assertNotNull(ClientFellowship.roster());
        assertEquals(ALLY + "bulwark_0.png", AllyRenderer.texture("squire", 0).toString());
        // A texture the next server's resources bring is used once the cache has been dropped.
        Path classes = Path.of(ClientEntryTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path png = Files.createDirectories(classes.resolve("assets/better_with_gold/textures/entity/ally"))
                .resolve("squire_0.png");
        Files.write(png, new byte[0]);
        try {
            mc.disconnect();
            // One client tick after the disconnect lets the client handle leaving before the
            // checks.
            mc.tick();
            assertNull(ClientFellowship.party());
            assertNull(ClientFellowship.roster());
            // With the cache dropped, squire now resolves to its own file instead of the bulwark
            // fallback it got before the disconnect.
            assertEquals(ALLY + "squire_0.png", AllyRenderer.texture("squire", 0).toString());
        } finally {
            Files.delete(png);
            AllyRenderer.clearCache();
        }
    }
}
