package tn.nightbeam.better_with_gold.core;

import java.util.ArrayList;
import java.util.List;

/** An ally's story: dated entries kept in its record, and the lines the roster and commands show. */
public final class Chronicle {
    /** Older entries give way past this, except the oath that opens the story. */
    private static final int MAX_ENTRIES = 40;

    public enum Type {
        SWORN, FIRST_BLOOD, KILLS, BOSS_KILL, BOSS_FIGHT, TITLE, DOWNED, REVIVED_OTHER,
        RETREATED, SAVED_LEADER, LAST_STAND, DIMENSION, RENAMED, FELL
    }

    /** {@code subject} is who or what it was about; {@code detail} where, or who helped. */
    public record Entry(long day, Type type, String subject, String detail, int amount) {
    }

    private Chronicle() {
    }

    public static void add(List<Entry> list, Entry entry) {
        list.add(entry);
        if (list.size() > MAX_ENTRIES) list.remove(list.get(0).type() == Type.SWORN ? 1 : 0);
    }

    /** The latest downing, if nobody is on it yet, records who pulled the ally up. */
    public static void markRevived(List<Entry> list, String by) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Entry e = list.get(i);
            if (e.type() != Type.DOWNED) continue;
            if (e.detail() == null || e.detail().isEmpty())
                list.set(i, new Entry(e.day(), e.type(), e.subject(), by == null ? "" : by, e.amount()));
            return;
        }
    }

    /** Counts worth a chronicle line: 10, 25, 50, then every hundred. */
    public static boolean killMilestone(int n) {
        return n == 10 || n == 25 || n == 50 || (n >= 100 && n % 100 == 0);
    }

    /** One line that sums the ally up, e.g. "34 kills, 1 boss slain, downed twice". */
    public static String headline(AllyRecord r) {
        AllyRecord.Stats s = r.stats;
        List<String> parts = new ArrayList<>();
        if (s.kills > 0) parts.add(count(s.kills, "kill", "kills"));
        if (s.bossKills > 0) parts.add(count(s.bossKills, "boss", "bosses") + " slain");
        if (s.revivesGiven > 0) parts.add("revived " + count(s.revivesGiven, "comrade", "comrades"));
        if (s.healing >= 1) parts.add("healed " + Math.round(s.healing));
        if (s.downs > 0) parts.add("downed " + (s.downs == 1 ? "once" : s.downs == 2 ? "twice" : s.downs + " times"));
        if (parts.isEmpty()) return "Yet to be tested";
        String line = String.join(", ", parts);
        return Character.toUpperCase(line.charAt(0)) + line.substring(1);
    }

    /** One readable line per entry, oldest first, e.g. "Day 4: downed by Zombie, pulled up by Alex". */
    public static List<String> lines(List<Entry> list) {
        List<String> out = new ArrayList<>(list.size());
        for (Entry e : list) out.add("Day " + e.day() + ": " + describe(e));
        return out;
    }

    private static String describe(Entry e) {
        String who = e.subject() == null ? "" : e.subject();
        String more = e.detail() == null ? "" : e.detail();
        return switch (e.type()) {
            case SWORN -> "swore the oath" + with(" to ", who) + with(" in ", more);
            case FIRST_BLOOD -> "drew first blood" + with(" against ", who);
            case KILLS -> "reached " + e.amount() + " kills";
            case BOSS_KILL -> "slew " + who;
            case BOSS_FIGHT -> "stood against " + who;
            case TITLE -> "earned the title " + who;
            case DOWNED -> "downed" + with(" by ", who) + with(", pulled up by ", more);
            case REVIVED_OTHER -> "pulled " + who + " back up";
            case RETREATED -> "bled out" + with(" after ", who) + " and was carried back to camp";
            case SAVED_LEADER -> "saved " + who + " at " + count(e.amount(), "heart", "hearts");
            case LAST_STAND -> "fought on with comrades down";
            case DIMENSION -> "first set foot in " + who;
            case RENAMED -> "took the name " + who;
            case FELL -> "fell" + with(" to ", who) + with(" ", more);
        };
    }

    private static String with(String joint, String text) {
        return text.isEmpty() ? "" : joint + text;
    }

    private static String count(long n, String one, String many) {
        return n + " " + (n == 1 ? one : many);
    }
}
