package tn.nightbeam.better_with_gold.ally;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import tn.nightbeam.better_with_gold.core.Formation;
import tn.nightbeam.better_with_gold.core.Order;

/** One player's warband file, read and written by gson in Warbands. */
public class WarbandState {
    public String owner;
    public String ownerName;
    public String order = Order.FOLLOW.id();
    public String formation = Formation.WEDGE.id();
    public UUID focus;
    public long fallBackUntil;
    public Banner banner;
    /** Where each ally on the roll was last seen, by ally UUID. */
    public Map<String, Seen> seen = new LinkedHashMap<>();
    /** The camp ledger. */
    public List<Stowed> stowed = new ArrayList<>();
    /** The remembrance, newest first. */
    public List<Fallen> fallen = new ArrayList<>();

    // Not saved: whether the file needs writing, and the last party message sent.
    public transient boolean dirty;
    public transient String lastParty;

    public static class Banner {
        public String dimension;
        public int x;
        public int y;
        public int z;
        public float yaw;
    }

    public static class Seen {
        public String dimension;
        public double x;
        public double y;
        public double z;
        public String name;
        public String classId;
        public int level;
    }

    public static class Stowed {
        public String id;
        /** The saved entity, as NBT text. */
        public String entity;
        /** The AllyRecord, as JSON. */
        public String record;
        public long recoverAt;
        /** Put away because the owner left, so it comes back when they return. */
        public boolean travelling;
    }

    public static class Fallen {
        public String name;
        public String classId;
        public int level;
        public long day;
        public String cause;
        public String headline;
        public List<String> chronicle = new ArrayList<>();
    }

    /** Fills what a file lacks, so the rest of the code never meets a null. */
    public WarbandState repair() {
        // A hand-edited file may hold nulls where gson found "null" or nothing.
        if (seen == null) seen = new LinkedHashMap<>();
        if (stowed == null) stowed = new ArrayList<>();
        if (fallen == null) fallen = new ArrayList<>();
        seen.values().removeIf(s -> s == null || s.dimension == null);
        stowed.removeIf(s -> s == null || s.id == null || s.record == null || s.entity == null);
        fallen.removeIf(f -> f == null || f.name == null);
        fallen.forEach(f -> {
            if (f.chronicle == null) f.chronicle = new ArrayList<>();
        });
        seen.values().forEach(s -> {
            if (s.name == null) s.name = "Sellsword";
        });
        if (banner != null && banner.dimension == null) banner = null;
        order = orderValue().id();
        formation = formationValue().id();
        return this;
    }

    public Order orderValue() {
        return Order.parse(order, Order.FOLLOW);
    }

    public Formation formationValue() {
        return Formation.parse(formation, Formation.WEDGE);
    }

    /** Allies on the roll: those in the world and those at camp. */
    public int rosterSize() {
        return seen.size() + stowed.size();
    }
}
