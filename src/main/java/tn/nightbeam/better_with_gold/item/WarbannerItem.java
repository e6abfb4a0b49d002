package tn.nightbeam.better_with_gold.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.ally.Warbands;

public class WarbannerItem extends class_1792 {

    public WarbannerItem() {
        super(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Only the server side with a server player plants; any other case returns at once.
        if (context.method_8045().method_8608() || !(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        class_2338 clicked = context.method_8037();
        // A click on the top face targets the block above the clicked one; any other face the
        // block beside it on that side, so the target follows the clicked side.
        class_2338 place = context.method_8038() == class_2350.field_11036
                ? clicked.method_10084()
                : clicked.method_10093(context.method_8038());

        // The player's yaw is passed along with the target position.
        Warbands.plantBanner(sp, place, player.method_36454());
        return class_1269.field_21466;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!level.method_8608() && player instanceof class_3222 sp) {
            // Lifting is tried first; the hint shows only when liftBanner returns false.
            if (!Warbands.liftBanner(sp)) {
                sp.method_7353(
                        class_2561.method_43470("Use the Warbanner on the ground to plant it.")
                                .method_27692(class_124.field_1054),
                        true);
            }
        }
        // The stack comes back as is; the flag is true only on the client side.
        return class_1271.method_29237(stack, level.method_8608());
    }

    /**
     * No super call, so only these two translated lines appear.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.better_with_gold.warbanner.desc1")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.better_with_gold.warbanner.desc2")
                .method_27692(class_124.field_1080));
    }
}
