package tn.nightbeam.better_with_gold.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** One mob's threat: who has earned its attention, and who it should be after. */
public final class ThreatTable {
    /** Insertion order breaks ties, so the first to engage keeps an even fight. */
    private final Map<UUID, Double> threat = new LinkedHashMap<>();
    private UUID taunter;
    private long tauntUntil;
    private UUID holder;
    private long lastUpdate;

    public void add(UUID who, double amount, long now) {
        if (who == null || !(amount > 0)) return;
        threat.merge(who, amount, Double::sum);
        lastUpdate = now;
    }

    /** {@code who} holds the lead until {@code until}, and keeps at least the top threat after it. */
    public void taunt(UUID who, long now, long until) {
        double top = 0;
        for (double v : threat.values()) top = Math.max(top, v);
        // Even at zero the entry keeps the table alive while the taunt runs.
        threat.merge(who, top, Math::max);
        taunter = who;
        tauntUntil = until;
        holder = who;
        lastUpdate = now;
    }

    public boolean taunted(long now) {
        return taunter != null && now < tauntUntil;
    }

    public double get(UUID who) {
        return threat.getOrDefault(who, 0.0);
    }

    public void remove(UUID who) {
        threat.remove(who);
        if (who.equals(taunter)) taunter = null;
        if (who.equals(holder)) holder = null;
    }

    /** A copy, highest first, so callers may remove entries while they walk it. */
    public List<Map.Entry<UUID, Double>> ranked() {
        List<Map.Entry<UUID, Double>> out = new ArrayList<>();
        for (Map.Entry<UUID, Double> e : threat.entrySet()) out.add(Map.entry(e.getKey(), e.getValue()));
        out.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        return out;
    }

    public void decay(double factor) {
        threat.replaceAll((id, v) -> v * factor);
    }

    public boolean isEmpty() {
        return threat.isEmpty();
    }

    /** Game time of the last threat added or taunt. */
    public long lastUpdate() {
        return lastUpdate;
    }

    /**
     * Who the mob should be after: the taunter while the taunt holds; otherwise the top entry,
     * unless the current target is on the table and the top doesn't beat it by {@code hysteresis}.
     */
    public UUID choose(UUID current, double hysteresis, long now) {
        if (taunted(now)) return holder = taunter;
        if (threat.isEmpty()) return holder = null;
        Map.Entry<UUID, Double> top = ranked().get(0);
        if (current != null && threat.containsKey(current) && top.getValue() <= get(current) * hysteresis) {
            return holder = current;
        }
        return holder = top.getKey();
    }

    /** The entry last chosen or taunting, or null. */
    public UUID holder() {
        return holder;
    }

    /** Its part of the whole table, 0..1; an all-zero table is shared evenly. */
    public double share(UUID who) {
        if (!threat.containsKey(who)) return 0.0;
        double total = 0;
        for (double v : threat.values()) total += v;
        return total > 0 ? threat.get(who) / total : 1.0 / threat.size();
    }
}
