package tn.nightbeam.better_with_gold.core;

/** What an ally does in a fight. The declaration order is the rank: tanks first, healers last. */
public enum Role {
    TANK("Tank"),
    MELEE("Melee"),
    RANGED("Ranged"),
    CASTER("Caster"),
    HEALER("Healer");

    private final String label;

    Role(String label) {
        this.label = label;
    }

    /** Sort order for formations and the HUD. */
    public int rank() {
        return ordinal();
    }

    public String label() {
        return label;
    }
}
