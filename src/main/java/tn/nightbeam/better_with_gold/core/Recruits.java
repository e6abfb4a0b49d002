package tn.nightbeam.better_with_gold.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Rolls new allies: a name, maybe an epithet, a look, a few traits and a starting morale. */
public final class Recruits {
    private static final List<String> NAMES = List.of(
            "Aldric", "Bryn", "Cedric", "Dagny", "Edda", "Faelan", "Gareth", "Hilde", "Ivo", "Jorund",
            "Kestrel", "Liesel", "Marek", "Nessa", "Osric", "Perrin", "Quenna", "Roderic", "Sigrun", "Tamsin",
            "Ulric", "Vesna", "Wystan", "Yrsa", "Alys", "Bram", "Corra", "Dunstan", "Elowen", "Finn",
            "Greta", "Hamish", "Isolde", "Jory", "Kaia", "Leofric", "Maren", "Niall", "Odile", "Rowan");
    private static final List<String> EPITHETS = List.of(
            "the Bold", "the Steadfast", "the Quiet", "Ironhand", "the Lucky", "Goldtooth", "the Grim",
            "Lightfoot", "the Wise", "Oakheart", "the Red", "Stormborn");
    /** Texture variants per class: textures/entity/ally/<class>_0.png to _2.png. */
    private static final int VARIANTS = 3;
    private static final double EPITHET_CHANCE = 0.3;
    private static final double SECOND_TRAIT_CHANCE = 0.4;

    private Recruits() {
    }

    /** The pool a new ally's name is drawn from. */
    public static List<String> names() {
        return NAMES;
    }

    /** A fresh, unsworn record of that class and level. */
    public static AllyRecord roll(Random random, AllyClass c, int level) {
        AllyRecord r = new AllyRecord();
        r.classId = c.id;
        r.level = Math.max(1, level);
        r.name = NAMES.get(random.nextInt(NAMES.size()));
        if (random.nextDouble() < EPITHET_CHANCE) r.epithet = EPITHETS.get(random.nextInt(EPITHETS.size()));
        r.variant = random.nextInt(VARIANTS);
        // One trait always, a second now and then, never the same twice.
        List<Trait> pool = new ArrayList<>(List.of(Trait.values()));
        int count = random.nextDouble() < SECOND_TRAIT_CHANCE ? 2 : 1;
        for (int i = 0; i < count; i++) r.traits.add(pool.remove(random.nextInt(pool.size())).name());
        r.morale = 50 + random.nextInt(21);
        return r.repair();
    }
}
