package tn.nightbeam.better_with_gold.core;

import java.util.Locale;

/** A warband's standing order. The id is the word commands and packets use. */
public enum Order {
    FOLLOW("Follow"),
    HOLD("Hold"),
    CHARGE("Charge"),
    FOCUS("Focus"),
    FALL_BACK("Fall back"),
    GUARD_BANNER("Guard the banner");

    private final String label;

    Order(String label) {
        this.label = label;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String label() {
        return label;
    }

    /** Whether the band goes with the player: a held spot and a banner stay where they are. */
    public boolean travels() {
        return this != HOLD && this != GUARD_BANNER;
    }

    /** The order with this id, in any case; null, blank and unknown text give the fallback. */
    public static Order parse(String text, Order fallback) {
        if (text == null) return fallback;
        String id = text.trim().toLowerCase(Locale.ROOT);
        for (Order o : values()) {
            if (o.id().equals(id)) return o;
        }
        return fallback;
    }
}
