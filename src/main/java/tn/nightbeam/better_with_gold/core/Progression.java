package tn.nightbeam.better_with_gold.core;

import java.util.List;

/** Levels, titles, morale and prices: the numbers behind an ally's career. */
public final class Progression {
    /** Where morale settles when nothing happens. */
    private static final int MORALE_REST = 60;
    /** FEARLESS allies never sink below this. */
    private static final int FEARLESS_FLOOR = 40;
    private static final String[] TITLES = {"Recruit", "Blooded", "Veteran", "Champion", "Legend"};

    private Progression() {
    }

    /** XP for a kill: 1 plus a quarter of the victim's max health, so a 20-health zombie pays 6. */
    public static int killXp(double maxHealth) {
        return 1 + (int) Math.round(Math.max(0, maxHealth) / 4.0);
    }

    /** XP from this level to the next: 20 at level 1, 10 more for each level after. */
    public static int xpToNext(int level) {
        return 10 * (Math.max(1, level) + 1);
    }

    /** Recruit from 1, Blooded from 5, Veteran from 10, Champion from 15, Legend from 20. */
    public static String title(int level) {
        return TITLES[Math.min(TITLES.length - 1, Math.max(0, level) / 5)];
    }

    /** Whether reaching this level brings a new title. */
    public static boolean titleLevel(int level) {
        return level >= 5 && level % 5 == 0 && level / 5 < TITLES.length;
    }

    public static double healthMultiplier(List<Trait> traits) {
        double m = 1.0;
        for (Trait t : traits) m *= t.healthFactor();
        return m;
    }

    public static double damageMultiplier(List<Trait> traits, Role role) {
        double m = 1.0;
        for (Trait t : traits) m *= t.damageFactor(role);
        return m;
    }

    public static double speedMultiplier(List<Trait> traits) {
        double m = 1.0;
        for (Trait t : traits) m *= t.speedFactor();
        return m;
    }

    /** 0.85 at morale 0, 1.0 at 50, 1.15 at 100. */
    public static double moraleDamageMultiplier(int morale) {
        return 0.85 + 0.3 * Math.min(100, Math.max(0, morale)) / 100.0;
    }

    public static String moraleState(int morale) {
        if (morale < 20) return "Shaken";
        if (morale < 40) return "Wavering";
        if (morale < 70) return "Steady";
        if (morale < 90) return "Eager";
        return "Inspired";
    }

    /** Once a minute morale moves 2 towards its resting 60, never past it. */
    public static int drift(int morale) {
        if (morale < MORALE_REST) return Math.min(MORALE_REST, morale + 2);
        return Math.max(MORALE_REST, morale - 2);
    }

    /** Keeps morale in floor..100; the floor comes from the leader's regalia, FEARLESS raises it. */
    public static int clampMorale(int morale, List<Trait> traits, int floor) {
        int low = Math.max(0, floor);
        if (traits.contains(Trait.FEARLESS)) low = Math.max(low, FEARLESS_FLOOR);
        return Math.max(Math.min(low, 100), Math.min(100, morale));
    }

    /**
     * The hiring price in currency items: the class's price at this level, 10% more for each trait,
     * times the config's multiplier, rounded; never under 1 unless the multiplier makes hiring free.
     */
    public static int price(AllyClass c, int level, List<Trait> traits, double multiplier) {
        if (multiplier <= 0) return 0;
        double raw = c.basePrice(level) * (1.0 + 0.1 * traits.size()) * multiplier;
        return Math.max(1, (int) Math.round(raw));
    }
}
