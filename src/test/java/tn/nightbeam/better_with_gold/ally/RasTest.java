package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import java.lang.reflect.Field;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;
import tn.nightbeam.ras.api.RasApi;

class RasTest {
    /** As if the game started with or without rpg_attribute_system: RasBridge looks it up once per launch. */
    private static void ras(boolean present) throws ReflectiveOperationException {
        if (present) FabricLoader.getInstance().markLoaded(RasBridge.MOD_ID);
        else FabricLoader.getInstance().unmarkLoaded(RasBridge.MOD_ID);
        Field probed = RasBridge.class.getDeclaredField("present");
        probed.setAccessible(true);
        probed.set(null, null);
    }

    @AfterEach
    void absent() throws ReflectiveOperationException {
        ras(false);
        RasApi.setLevel(TestGame.player(), 0);
    }

    /** The level of a sellsword of the class rolled by command. */
    private static int sellsword() {
        var before = allies();
        TestGame.run("/fellowship sellsword reaver");
        return allies().stream().filter(a -> !before.contains(a)).findFirst().orElseThrow().record().level;
    }

    /** J28: with RAS, kills level an ally only to the leader's RPG level, never below the floor; sellswords follow it. */
    @Test
    void rpgLevelCapsAlliesAndSellswords() throws ReflectiveOperationException {
        class_3222 p = TestGame.fresh();
        ras(true);
        RasApi.setLevel(p, 2);
        AllyEntity reaver = recruit("reaver", 1);
        feed(reaver, 1024);
        assertEquals(5, reaver.record().level, "the floor, 5, over an RPG level of 2");
        RasApi.setLevel(p, 7);
        feed(reaver, 1024);
        assertEquals(7, reaver.record().level);
        assertTrue(told(reaver.record().name + " reached level 7."));
        RasApi.setLevel(p, 30);
        int level = sellsword();
        assertTrue(level >= 15 && level <= 17, "about half the RPG level: " + level);
    }

    /** J28: without RAS an RPG level set for the player changes nothing. */
    @Test
    void withoutRasNothingChanges() {
        class_3222 p = TestGame.fresh();
        RasApi.setLevel(p, 2);
        AllyEntity reaver = recruit("reaver", 1);
        feed(reaver, 1024);
        assertEquals(6, reaver.record().level);
        RasApi.setLevel(p, 30);
        assertTrue(sellsword() <= 3);
    }
}
