// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity), not the real game.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.*;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    /** Messages sent to this player's chat and action bar, oldest first. */
    public final List<class_2561> chat = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        setUuid(profile.getId());
    }

    public GameProfile method_7334() { return profile; }

    @Override public class_2561 method_5477() { return method_5797() != null ? method_5797() : class_2561.method_43470(profile.getName()); }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public boolean method_7337() { return abilities.field_7477; }

    @Override public boolean method_7325() { return false; }

    public void method_7353(class_2561 message, boolean overlay) { (overlay ? actionBar : chat).add(message); }

    // The main hand is the inventory's selected slot.
    @Override public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.selectedSlot) : super.method_6118(slot);
    }

    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.setStack(inventory.selectedSlot, stack == null ? class_1799.field_8037 : stack);
        else super.method_5673(slot, stack);
    }

    public void lookAt(double x, double y, double z) {
        class_243 eye = method_33571();
        face(x - eye.field_1352, y - eye.field_1351, z - eye.field_1350);
    }

    /** A melee hit with the held item: the attack damage, 1 plus what the held item's modifiers add. */
    public boolean attack(class_1297 target) {
        method_6104(class_1268.field_5808);
        float damage = (float) getAttributeValue(class_5134.field_23721);
        return strike(target, method_48923().playerAttack(this), damage);
    }

    /** Uses the item in the hand on the air; food is eaten at once. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        class_1271<class_1799> result = stack.method_7909().method_7836(method_37908(), this, hand);
        class_1799 after = result.getValue();
        if (result.getResult().isAccepted() && after.method_57824(class_9334.field_50075) != null) {
            after = after.method_7909().method_7861(after, method_37908(), this);
        }
        if (after != stack) setStackInHand(hand, after);
        return result.getResult();
    }

    public class_1269 useOnBlock(class_2338 pos, class_2350 side) {
        return method_6047().method_7909().method_7884(new class_1838(this, pos, side));
    }

    public class_1269 interact(class_1297 entity, class_1268 hand) { return entity.interact(this, hand); }
}
