package tn.nightbeam.better_with_gold;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tn.nightbeam.better_with_gold.TestGame.fresh;
import static tn.nightbeam.better_with_gold.TestGame.run;
import static tn.nightbeam.better_with_gold.TestGame.runDir;
import static tn.nightbeam.better_with_gold.TestGame.ticks;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.client.ClientFellowship;
import tn.nightbeam.better_with_gold.net.FabricPayloads;

/** J1: the mod loads through fabric.mod.json and its content and hooks are in place. */
class ModLoadTest {
    private static class_2960 id(String path) {
        return class_2960.method_60655("better_with_gold", path);
    }

    @Test
    void onInitializeRegistersContentChannelsEventsAndCommands() {
        fresh();
        // The creative tab lists the nine items under their English names.
        class_1761 tab = class_7923.field_44687.method_10223(id("better_with_gold"));
        assertEquals("Better with Gold", tab.getDisplayName().getString());
        assertEquals(List.of("Golden Fish", "Warbanner", "Reinforced Golden Helmet", "Reinforced Golden Chestplate",
                        "Reinforced Golden Leggings", "Reinforced Golden Boots", "Golden Scythe", "Greater Golden Axe",
                        "Greater Golden Hammer"),
                tab.getDisplayStacks().stream().map(s -> s.method_7964().getString()).toList());
        assertEquals(tab.getDisplayStacks().get(1).method_7909(), class_7923.field_41178.method_10223(id("warbanner")));

        // Both entity types; an ally made from its type starts with the default attributes.
        assertNotNull(class_7923.field_41177.method_10223(id("aggro_label")));
        AllyEntity ally = (AllyEntity) class_7923.field_41177.method_10223(id("ally")).method_5883(Main.server.getOverworld());
        assertEquals(24.0, ally.method_6063());
        assertEquals(32.0, ally.getAttributeValue(class_5134.field_23717));

        // The server's start read the config (writing the defaults), and /fellowship answers.
        assertTrue(Files.isRegularFile(runDir().resolve("config/better_with_gold/fellowship.json")));
        assertTrue(run("fellowship").startsWith("Your warband: 0 in the world"));

        // A c2s request reaches its receiver on the server, whose s2c answer reaches the client.
        assertNull(ClientFellowship.roster());
        ClientPlayNetworking.send(new FabricPayloads.ToServer("{\"type\":\"roster?\"}"));
        ticks(2);
        assertEquals(0, ClientFellowship.roster().getAsJsonArray("allies").size());
    }
}
