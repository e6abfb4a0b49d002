package tn.nightbeam.better_with_gold.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One class of ally, read from a JSON file by gson. Stats at level L are the base plus
 * (L - 1) times the per-level step. Missing keys keep the values below.
 */
public final class AllyClass {
    public String id = "";
    public String name = "";
    /** A role id such as "tank"; see {@link #role()}. */
    private String role;
    /** "#RRGGBB", for nameplates and the HUD. */
    private String color = "#FFFFFF";
    boolean enabled = true;

    /** Item ids of the kit; blank for an empty hand. */
    public String mainHand = "";
    public String offHand = "";

    private double health;
    private double healthPerLevel;
    private double damage;
    private double damagePerLevel;
    private double armor;
    private double armorPerLevel;
    public double speed = 0.3;
    public double knockbackResistance;
    /** Blocks a ranged ally keeps between itself and its target. */
    public double preferredRange = 2.0;
    /** Scales the threat its damage puts on a mob's table. */
    public double threatMultiplier = 1.0;

    public String abilityName = "";
    public String abilityDescription = "";
    public double abilityRadius;
    public double abilityPower;
    /** Ticks. */
    public int abilityCooldown = 100;
    /** Ticks between ranged attacks. */
    public int attackInterval = 20;

    /** Price in currency items at level 1, and what each level above adds. */
    private double price = 8;
    private double pricePerLevel = 2;

    public Role role() {
        Role r = parseRole(role);
        return r == null ? Role.TANK : r;
    }

    public int colorRgb() {
        Integer rgb = parseColor(color);
        return rgb == null ? 0xFFFFFF : rgb;
    }

    public double health(int level) {
        return health + healthPerLevel * (level - 1);
    }

    public double damage(int level) {
        return damage + damagePerLevel * (level - 1);
    }

    public double armor(int level) {
        return armor + armorPerLevel * (level - 1);
    }

    double basePrice(int level) {
        return price + pricePerLevel * (level - 1);
    }

    /** What is wrong with this class as read, empty when it can be used; null texts become blank. */
    List<String> problems() {
        List<String> out = new ArrayList<>();
        if (id == null || !id.matches("[a-z0-9_]+")) out.add("id must be lower-case letters, digits or _");
        if (name == null || name.isBlank()) out.add("name is missing");
        if (parseRole(role) == null) out.add("role must be tank, melee, ranged, caster or healer");
        if (parseColor(color) == null) out.add("color must look like #RRGGBB");
        if (health <= 0) out.add("health must be above 0");
        if (damage < 0 || armor < 0 || healthPerLevel < 0 || damagePerLevel < 0 || armorPerLevel < 0)
            out.add("damage, armor and per-level steps can't be negative");
        if (speed <= 0) out.add("speed must be above 0");
        if (abilityCooldown < 1 || attackInterval < 1) out.add("abilityCooldown and attackInterval must be at least 1");
        if (price < 0 || pricePerLevel < 0) out.add("price can't be negative");
        if (mainHand == null) mainHand = "";
        if (offHand == null) offHand = "";
        if (abilityName == null) abilityName = "";
        if (abilityDescription == null) abilityDescription = "";
        return out;
    }

    private static Role parseRole(String text) {
        if (text == null) return null;
        for (Role r : Role.values()) {
            if (r.name().equalsIgnoreCase(text.trim())) return r;
        }
        return null;
    }

    private static Integer parseColor(String text) {
        if (text == null || !text.trim().matches("#?[0-9a-fA-F]{6}")) return null;
        return Integer.parseInt(text.trim().replace("#", ""), 16);
    }
}
