package tn.nightbeam.better_with_gold.core;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Who an ally is, kept as JSON in the entity and in the camp ledger. */
public final class AllyRecord {
    private static final Gson GSON = new Gson();

    public String name = "";
    /** A by-name such as "the Bold"; blank for none. */
    public String epithet = "";
    public String classId = "bulwark";
    /** The owner's UUID; blank while for hire. */
    public String owner = "";
    public String ownerName = "";
    /** Which texture of the class it wears. */
    public int variant;
    public int level = 1;
    /** XP towards the next level. */
    public int xp;
    /** 0..100. */
    public int morale = 60;
    /** Game time a sellsword leaves at; 0 never. */
    public long leaveAt;
    public long swornDay;
    /** An {@link Order} id. */
    public String order = Order.FOLLOW.id();
    /** Dimension ids, in the order first visited. */
    public List<String> visited = new ArrayList<>();
    public List<Chronicle.Entry> chronicle = new ArrayList<>();
    public Stats stats = new Stats();
    /** Trait names; unknown ones are dropped on repair. */
    List<String> traits = new ArrayList<>();

    public static final class Stats {
        public int kills;
        public int bossKills;
        public int bossFights;
        public int downs;
        public int revivesGiven;
        public int revivesReceived;
        public double healing;
        public double damage;
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    /** Bad, empty or missing text gives a blank record; anything read is repaired. */
    public static AllyRecord fromJson(String text) {
        AllyRecord r = null;
        if (text != null && !text.isBlank()) {
            try {
                r = GSON.fromJson(text, AllyRecord.class);
            } catch (RuntimeException e) {
                r = null;
            }
        }
        return (r == null ? new AllyRecord() : r).repair();
    }

    /** Fills what is missing and pulls what is out of range back in; returns this. */
    public AllyRecord repair() {
        name = text(name);
        epithet = text(epithet);
        owner = text(owner);
        ownerName = text(ownerName);
        classId = text(classId).toLowerCase(Locale.ROOT);
        if (classId.isEmpty()) classId = "bulwark";
        order = Order.parse(order, Order.FOLLOW).id();
        variant = Math.max(0, variant);
        level = Math.max(1, level);
        xp = Math.max(0, xp);
        morale = Math.max(0, Math.min(100, morale));
        leaveAt = Math.max(0, leaveAt);
        swornDay = Math.max(0, swornDay);

        List<String> dims = new ArrayList<>();
        if (visited != null) for (String d : visited) if (d != null && !d.isBlank() && !dims.contains(d)) dims.add(d);
        visited = dims;

        List<Chronicle.Entry> entries = new ArrayList<>();
        if (chronicle != null) {
            for (Chronicle.Entry e : chronicle) {
                if (e == null || e.type() == null) continue;
                entries.add(new Chronicle.Entry(e.day(), e.type(), text(e.subject()), text(e.detail()), e.amount()));
            }
        }
        chronicle = entries;

        if (stats == null) stats = new Stats();
        Stats s = stats;
        s.kills = Math.max(0, s.kills);
        s.bossKills = Math.max(0, s.bossKills);
        s.bossFights = Math.max(0, s.bossFights);
        s.downs = Math.max(0, s.downs);
        s.revivesGiven = Math.max(0, s.revivesGiven);
        s.revivesReceived = Math.max(0, s.revivesReceived);
        s.healing = Math.max(0, s.healing);
        s.damage = Math.max(0, s.damage);

        List<String> known = new ArrayList<>();
        if (traits != null) {
            for (String t : traits) {
                Trait trait = trait(t);
                if (trait != null && !known.contains(trait.name())) known.add(trait.name());
            }
        }
        traits = known;
        return this;
    }

    /** The name with its epithet, e.g. "Aldric the Bold". */
    public String fullName() {
        return epithet.isEmpty() ? name : name + " " + epithet;
    }

    public List<Trait> traitList() {
        List<Trait> out = new ArrayList<>();
        for (String t : traits) {
            Trait trait = trait(t);
            if (trait != null) out.add(trait);
        }
        return out;
    }

    public boolean has(Trait trait) {
        return traits.contains(trait.name());
    }

    public Order orderValue() {
        return Order.parse(order, Order.FOLLOW);
    }

    public AllyClass allyClass() {
        return ClassCatalog.get(classId);
    }

    /**
     * Adds XP and levels up while it reaches the next level and the cap allows; returns the levels
     * gained. At the cap no more than one level's worth is kept, ready for when the cap rises.
     */
    public int addXp(int amount, int cap) {
        xp += Math.max(0, amount);
        int gained = 0;
        while (level < cap && xp >= Progression.xpToNext(level)) {
            xp -= Progression.xpToNext(level);
            level++;
            gained++;
        }
        if (level >= cap) xp = Math.min(xp, Progression.xpToNext(level));
        return gained;
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }

    private static Trait trait(String name) {
        if (name == null) return null;
        try {
            return Trait.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
