package tn.nightbeam.better_with_gold.core;

/**
 * A quirk an ally is born with. Factors multiply, bonuses add; 1 and 0 leave a stat alone.
 * LUCKY, HARDY, FEARLESS and KEEN also have rules of their own in the entity and in Progression.
 */
public enum Trait {
    LUCKY("Lucky", "Now and then a blow misses them entirely.",
            1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 1.0),
    HARDY("Hardy", "More health, mends out of combat and bleeds out slowly.",
            1.15, 1.0, 1.0, 0.0, 0.0, 1.5, 1.0),
    FEARLESS("Fearless", "Unshaken when comrades fall; morale never sinks below 40.",
            1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 1.0),
    KEEN("Keen-eyed", "Shoots from farther, straighter and harder.",
            1.0, 1.1, 1.0, 0.0, 2.0, 1.0, 1.0),
    STALWART("Stalwart", "Hard to knock back.",
            1.0, 1.0, 1.0, 0.4, 0.0, 1.0, 1.0),
    SWIFT("Swift", "Quick on their feet.",
            1.0, 1.0, 1.12, 0.0, 0.0, 1.0, 1.0),
    RECKLESS("Reckless", "Hits hard, but bleeds out twice as fast.",
            1.0, 1.2, 1.0, 0.0, 0.0, 0.5, 1.0),
    GENTLE("Gentle-handed", "Heals for half again as much.",
            1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 1.5);

    private final String label;
    private final String description;
    private final double health;
    private final double damage;
    private final double speed;
    private final double knockback;
    private final double range;
    private final double bleedOut;
    private final double healing;

    Trait(String label, String description, double health, double damage, double speed,
          double knockback, double range, double bleedOut, double healing) {
        this.label = label;
        this.description = description;
        this.health = health;
        this.damage = damage;
        this.speed = speed;
        this.knockback = knockback;
        this.range = range;
        this.bleedOut = bleedOut;
        this.healing = healing;
    }

    public String label() {
        return label;
    }

    public String description() {
        return description;
    }

    /** Chance to shrug off a hit; only LUCKY has one. */
    public double dodgeChance() {
        return this == LUCKY ? 0.15 : 0.0;
    }

    public double healthFactor() {
        return health;
    }

    /** A keen eye helps only what is aimed: KEEN adds nothing to tanks, melee or healers. */
    public double damageFactor(Role role) {
        if (this == KEEN && role != Role.RANGED && role != Role.CASTER) return 1.0;
        return damage;
    }

    public double speedFactor() {
        return speed;
    }

    public double knockbackBonus() {
        return knockback;
    }

    public double rangeBonus() {
        return range;
    }

    public double bleedOutMultiplier() {
        return bleedOut;
    }

    public double healingMultiplier() {
        return healing;
    }
}
