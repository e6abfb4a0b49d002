// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity), not the real game.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_4095<?> brain = new class_4095<>();
    private float health, lastDamage;
    private boolean dead;
    private class_1309 attacker, attacking;
    private class_1657 attackingPlayer;
    private int lastAttackedTime, lastAttackTime, deathTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = class_5132.get(type).createInstances();
        health = method_6063();
    }

    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23718).add(class_5134.field_23719).add(class_5134.field_23724);
    }

    /**
     * Registers nothing: in the game a living entity keeps its health and other state as tracked
     * data synced to clients, while here health is a plain field.
     */
    @Override protected void method_5693(class_2945.class_9222 builder) {}

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 i = attributes.get(attribute);
        return i == null ? attribute.value().getDefaultValue() : i.method_6194();
    }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0f, Math.min(method_6063(), health)); }

    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    public boolean method_33190() { return true; }

    public boolean method_18395(class_1309 target) { return target.method_33190(); }

    @Override public boolean method_5863() { return !method_31481(); }

    /**
     * Adds each equipped armor item's protection on top of the armor attribute; in the game armor
     * reaches that attribute only through item modifiers, and the result is floored to a whole
     * number.
     */
    public double getArmor() {
        double armor = getAttributeValue(class_5134.field_23724);
        for (class_1799 s : equipment.values()) if (s.method_7909() instanceof class_1738 a) armor += a.getProtection();
        return armor;
    }

    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || !method_5805()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (field_6008 > 10) {
            // Within the window after a hit only the part above the last blow lands.
            if (amount <= lastDamage) return false;
            float extra = amount - lastDamage;
            lastDamage = amount;
            amount = extra;
        } else {
            lastDamage = amount;
            field_6008 = 20;
        }
        // Armor alone gives a flat cut of up to 80%; the game also weighs the damage against armor
        // and toughness, so large hits pierce more of it.
        amount *= 1f - (float) Math.min(20.0, getArmor()) / 25f;
        class_1297 by = source.method_5529(), from = source.getSource() != null ? source.getSource() : by;
        if (by instanceof class_1309 living) {
            attacker = living;
            lastAttackedTime = field_6012;
            living.attacking = this;
            living.lastAttackTime = living.field_6012;
            if (living instanceof class_1657 player) method_29505(player);
        }
        if (from != null && from != this) knockback(from);
        playSound(method_6011(source));
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    private void knockback(class_1297 from) {
        double strength = 0.4 * (1.0 - getAttributeValue(class_5134.field_23718));
        double dx = method_23317() - from.method_23317(), dz = method_23321() - from.method_23321(), len = Math.hypot(dx, dz);
        if (strength <= 0 || len < 1.0E-4) return;
        class_243 v = getVelocity();
        setVelocity(new class_243(v.field_1352 / 2 + dx / len * strength,
                method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351, v.field_1350 / 2 + dz / len * strength));
    }

    protected void playSound(class_3414 sound) {
        if (sound != null && !isSilent()) method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15254, 1f, 1f);
    }

    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15115; }

    protected class_3414 method_6002() { return null; }

    /**
     * Only marks the entity, plays the sound and fires the event; the game's death also drops loot
     * and experience.
     */
    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        dead = true;
        playSound(method_6002());
        if (!method_37908().method_8608()) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    @Override protected void onLanding(float fell) {
        if (fell > 3f && !method_37908().method_8608()) method_5643(method_48923().fall(), (float) Math.ceil(fell - 3f));
    }

    public class_1309 method_6065() { return attacker; }

    public int method_6117() { return lastAttackedTime; }

    public class_1309 method_6052() { return attacking; }

    public int method_6083() { return lastAttackTime; }

    public void method_29505(class_1657 player) { attackingPlayer = player; }

    public class_1657 getAttackingPlayer() { return attackingPlayer; }

    public boolean method_6121(class_1297 target) {
        return strike(target, method_48923().method_48812(this), (float) getAttributeValue(class_5134.field_23721));
    }

    /** Hurts the target; on a hit the held item's postHit runs. */
    protected boolean strike(class_1297 target, class_1282 source, float damage) {
        class_1799 held = method_6047();
        boolean hit = target.method_5643(source, damage);
        if (hit && target instanceof class_1309 living && !held.method_7960()) held.method_7909().method_7873(held, living, this);
        return hit;
    }

    public void method_6104(class_1268 hand) {} // no animation here

    /**
     * A fixed arm here; in the game a mob's main arm follows its left-handed flag.
     */
    public class_1306 method_6068() { return class_1306.field_6183; }

    public class_4095<?> method_18868() { return brain; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack == null ? class_1799.field_8037 : stack); }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    private static class_1304 slotOf(class_1268 hand) { return hand == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173; }

    public class_1799 method_5998(class_1268 hand) { return method_6118(slotOf(hand)); }

    public void setStackInHand(class_1268 hand, class_1799 stack) { method_5673(slotOf(hand), stack); }

    public class_1304 method_32326(class_1799 stack) {
        if (stack.method_7909() instanceof class_1738 armor) return armor.getSlotType();
        return stack.method_31574(class_1802.field_8255) ? class_1304.field_6171 : class_1304.field_6173;
    }

    @Override public void method_5773() {
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        // As the game does each tick, the attributes take on the modifiers of what is in the main hand.
        Map<class_6880<class_1320>, Double> held = method_6047().method_7909().attributeModifiers().mainHand();
        attributes.forEach((a, i) -> i.setMainHandModifier(held.getOrDefault(a, 0.0)));
        // A body at 0 health is removed once its 20-tick death has played; a dead player stays (the game respawns it).
        if (health <= 0 && ++deathTime >= 20 && !method_37908().method_8608() && !method_31481() && !(this instanceof class_1657)) {
            method_5650(class_5529.KILLED);
        }
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        if (!method_31481()) method_6007();
    }

    @Override protected void tickPhysics() {} // moved by method_6007, after the AI

    /** Runs the AI (server side), then moves. */
    public void method_6007() {
        if (!method_37908().method_8608() && method_5805()) tickAi();
        if (!method_5765() && !method_31481()) super.tickPhysics();
    }

    protected void tickAi() {}

    @Override public void method_5652(class_2487 nbt) {
        class_2487 attrs = new class_2487(), items = new class_2487();
        attributes.forEach((a, i) -> attrs.putDouble(a.value().toString(), i.method_6201()));
        nbt.method_10566("Attributes", attrs);
        nbt.putFloat("Health", health);
        equipment.forEach((slot, stack) -> {
            if (!stack.method_7960()) items.method_10566(slot.name(), stack.toNbt());
        });
        nbt.method_10566("Equipment", items);
    }

    @Override public void method_5749(class_2487 nbt) {
        class_2487 attrs = nbt.getCompound("Attributes"), items = nbt.getCompound("Equipment");
        for (String id : attrs.getKeys()) {
            class_1324 i = attributes.get(class_5134.BY_ID.get(id));
            if (i != null) i.method_6192(attrs.getDouble(id));
        }
        method_6033(nbt.getFloat("Health"));
        for (String slot : items.getKeys()) equipment.put(class_1304.valueOf(slot), class_1799.fromNbt(items.getCompound(slot)));
    }
}
