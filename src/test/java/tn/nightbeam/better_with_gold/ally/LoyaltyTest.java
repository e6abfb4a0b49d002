/*
 * Checks who allies may strike and who may strike them, first under the default config and then
 * with friendly fire and PvP turned on, and that kills made by an ally are credited to its leader.
 * A second player, "Other", joins through Main.server.join to be the player outside the band in
 * these checks.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.better_with_gold.ally.BandGame.*;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.TestGame;

class LoyaltyTest {
    /** J25: allies spare their leader, their band and villagers (even a focused one); their kills go to the leader. */
    @Test
    void alliesSpareTheirOwnAndCreditKillsToTheLeader() {
        class_3222 p = TestGame.fresh();
        AllyEntity reaver = recruit("reaver", 1);
        AllyEntity ranger = recruit("ranger", 1);
        class_3222 other = Main.server.join("Other");
        assertFalse(reaver.method_6121(p), "never the leader");
        assertFalse(reaver.method_6121(ranger), "never the band");
        assertFalse(reaver.method_6121(other), "no PvP by default");
        assertFalse(p.attack(reaver), "no friendly fire by default");
        assertEquals(ranger.method_6063(), ranger.method_6032());
        class_1646 villager = class_1299.field_6077.method_5883(world());
        villager.method_5808(0.5, 65, 5, 0, 0);
        world().method_8649(villager);
        // The leader looks one block above where the villager stands and the focus order follows,
        // so the band is directed at a villager for 40 ticks.
        p.lookAt(0.5, 66, 5);
        TestGame.run("/fellowship order focus");
        TestGame.ticks(40);
        assertEquals(villager.method_6063(), villager.method_6032(), "villagers are never harmed");
        villager.method_31472();
        TestGame.run("/fellowship order charge");
        // After the charge order, feed returns the zombie the reaver fought; its attacking player
        // must be the leader, not the ally.
        var zombie = feed(reaver, 20);
        assertFalse(zombie.method_5805());
        assertSame(p, zombie.getAttackingPlayer(), "the kill is the leader's");
    }

    /** J25: friendly fire lets a leader strike their own ally; PvP lets allies and other players fight. */
    @Test
    void friendlyFireAndPvpFollowTheConfig() {
        class_3222 p = TestGame.fresh();
        AllyEntity reaver = recruit("reaver", 1);
        class_3222 other = Main.server.join("Other");
        // Both switches are set by key and value pairs, after the recruit and the join.
        config("friendlyFire", true, "allowPvp", true);
        assertTrue(lands(() -> p.attack(reaver)), "friendly fire");
        TestGame.ticks(20);
        assertTrue(reaver.method_6121(other), "PvP: an ally strikes another player");
        assertTrue(lands(() -> other.attack(reaver)), "PvP: another player strikes the ally");
        // Even with PvP allowed the leader stays exempt.
        assertFalse(reaver.method_6121(p), "still never the leader");
    }
}
