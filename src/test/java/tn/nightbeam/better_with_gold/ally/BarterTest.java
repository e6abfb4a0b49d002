/*
 * Drives hiring and bartering through the player's own interactions: a sellsword or recruit is
 * spawned by command, use puts a stack in the selected slot and interacts, and each test then
 * reads the chat or action bar and what is left in hand. Every test opens a fresh world, and its
 * checks rest on the exact texts the player is told.
 */
package tn.nightbeam.better_with_gold.ally;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tn.nightbeam.better_with_gold.TestGame.fresh;
import static tn.nightbeam.better_with_gold.TestGame.run;
import static tn.nightbeam.better_with_gold.TestGame.ticks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

import tn.nightbeam.better_with_gold.client.RosterScreen;
import tn.nightbeam.better_with_gold.registry.ModItems;

/** J16 and J17: hiring a sellsword with gold, and bartering with one's own ally. */
class BarterTest {
    /**
     * Returns the first ally whose hired flag matches, so tests rely on there being only one of
     * that kind when they call it.
     */
    private static AllyEntity ally(boolean hired) {
        return (AllyEntity) Main.server.getOverworld().allEntities().stream()
                .filter(e -> e instanceof AllyEntity a && a.isHired() == hired).findFirst().orElseThrow();
    }

    /** The player uses the ally while holding the stack; returns what the action bar says last. */
    private static String use(class_3222 p, AllyEntity a, class_1799 stack) {
        // The stack replaces whatever sat in the selected slot, so the count left there afterwards
        // shows exactly what the ally took.
        p.method_31548().setStack(p.method_31548().selectedSlot, stack);
        p.interact(a, class_1268.field_5808);
        // Only the action bar is returned; replies that go to chat, such as the hire terms, are
        // read from p.chat by the tests.
        return p.actionBar.isEmpty() ? "" : p.actionBar.get(p.actionBar.size() - 1).getString();
    }

    @Test
    void goldHiresASellswordWhoseTermsAnEmptyHandShows() {
        class_3222 p = fresh();
        run("fellowship sellsword bulwark 1");
        AllyEntity sellsword = ally(false);
        use(p, sellsword, class_1799.field_8037);
        // An empty hand asks for the terms; the price is parsed from the last chat line rather
        // than fixed, so the test holds for whatever pricing gives.
        Matcher terms = Pattern.compile("Hire for (\\d+) gold ingots").matcher(p.chat.get(p.chat.size() - 1).getString());
        assertTrue(terms.find());
        int price = Integer.parseInt(terms.group(1));

        // Offering the price plus 5 should take exactly the price: with a price of 12, 17 ingots
        // are held and 5 remain.
        use(p, sellsword, new class_1799(class_1802.field_8695, price + 5));
        assertEquals(5, p.method_6047().method_7947());
        assertTrue(p.chat.get(p.chat.size() - 1).getString().endsWith(" swore the oath (Bulwark, level 1)."));
        assertTrue(run("fellowship").startsWith("Your warband: 1 in the world"));
    }

    @Test
    void aHireIsRefusedWithoutEnoughGoldOrWithAFullWarband() {
        class_3222 p = fresh();
        run("fellowship sellsword bulwark 1");
        AllyEntity sellsword = ally(false);
        // With one ingot the sellsword refuses and states what is held, and the check below shows
        // nothing was taken.
        assertTrue(use(p, sellsword, new class_1799(class_1802.field_8695, 1)).matches(".+ wants \\d+ gold ingots\\. You have 1\\."));
        assertEquals(1, p.method_6047().method_7947());

        // Six recruits fill the warband to the 6/6 cap named in the refusal below.
        for (int i = 0; i < 6; i++) {
            run("fellowship recruit mender");
        }
        assertEquals("Your warband is full (6/6). Dismiss someone first.",
                use(p, sellsword, new class_1799(class_1802.field_8695, 64)));
        // A full warband refuses before any gold is taken, so all 64 ingots stay.
        assertEquals(64, p.method_6047().method_7947());
        assertTrue(run("fellowship").startsWith("Your warband: 6 in the world"));
    }

    @Test
    void ownAllyTakesFishNuggetNameTagAndGearAndAnEmptyHandOpensTheRoster() {
        class_3222 p = fresh();
        run("fellowship recruit bulwark");
        AllyEntity a = ally(true);
        // Morale 50 and 5 health leave room for the fish to show its effect: health back to
        // maximum and morale up 30 to 80.
        a.record().morale = 50;
        a.method_6033(5.0f);
        assertTrue(use(p, a, new class_1799(ModItems.GOLDEN_FISH, 2)).endsWith("feasts on the Golden Fish. Fully healed, morale 80."));
        assertEquals(a.method_6063(), a.method_6032());
        // Only one of the two fish is eaten.
        assertEquals(1, p.method_6047().method_7947());
        // The nugget then lifts morale from 80 to 85.
        assertTrue(use(p, a, new class_1799(class_1802.field_8397)).contains(" pockets the nugget. Morale 85 "));

        // A name tag carrying a custom name renames the ally ahead of its class, and the tag is
        // used up, leaving the hand empty.
        class_1799 tag = new class_1799(class_1802.field_8448);
        tag.set(class_9334.field_49631, class_2561.method_43470("Gerold"));
        use(p, a, tag);
        assertTrue(a.method_5477().getString().startsWith("Gerold · Bulwark"));
        assertTrue(p.method_6047().method_7960());

        // Sneaking turns the use into a gear swap: the sword goes to the ally's main hand and its
        // previous iron sword comes back to the player's hand.
        p.setSneaking(true);
        assertEquals("Gerold takes Golden Sword.", use(p, a, new class_1799(class_1802.field_8845)));
        assertTrue(a.method_6118(class_1304.field_6173).method_31574(class_1802.field_8845));
        assertTrue(p.method_6047().method_31574(class_1802.field_8371), "the old iron sword comes back");
        p.setSneaking(false);

        // An empty hand without sneaking opens the roster on the client; two ticks let the request
        // and answer pass before the screen is checked.
        use(p, a, class_1799.field_8037);
        ticks(2);
        assertInstanceOf(RosterScreen.class, class_310.method_1551().field_1755);
    }

    @Test
    void aDownedAllyAsksForReviveAndAnotherPlayersAllyNamesItsOwner() {
        class_3222 p = fresh();
        run("fellowship recruit bulwark");
        AllyEntity a = ally(true);
        // Heavy blows repeat until the ally is downed, bounded at 20 tries; the damage far exceeds
        // its health, yet the use below expects it downed, not dead.
        for (int i = 0; i < 20 && !a.isDowned(); i++) {
            a.method_5643(a.method_48923().method_48830(), 1000.0f); // a Lucky ally may dodge a blow
        }
        String name = a.record().name;
        // The owner's empty hand on a downed ally gets the revive hint instead of the roster.
        assertEquals("Crouch beside " + name + " to revive them.", use(p, a, class_1799.field_8037));

        // A second player joins the same server; their use is answered with the owner's name.
        class_3222 other = Main.server.join("Other");
        assertEquals(name + " is sworn to Tester.", use(other, a, class_1799.field_8037));
    }
}
