// Stand-in for Minecraft's GoalSelector (net.minecraft.entity.ai.goal.GoalSelector), not the real game.
package net.minecraft;

import java.util.*;

/** Runs goals by priority (lower first) and control flags: a goal runs only while it holds all its controls. */
public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Set<Entry> running = new HashSet<>();
    private final Map<class_1352.class_4134, Entry> holders = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) { goals.add(new Entry(priority, goal)); }

    public void tick() {
        for (Entry e : goals) if (running.contains(e) && !e.goal.method_6266()) stop(e);
        for (Entry e : goals) {
            if (running.contains(e) || !controlsFree(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.getControls()) {
                Entry held = holders.put(c, e);
                if (held != null && held != e) stop(held);
            }
            running.add(e);
            e.goal.method_6269();
        }
        for (Entry e : goals) if (running.contains(e)) e.goal.method_6268();
    }

    /** Each control is free or held by a goal of lower priority (a higher number). */
    private boolean controlsFree(Entry e) {
        for (class_1352.class_4134 c : e.goal.getControls()) {
            Entry held = holders.get(c);
            if (held != null && held != e && held.priority <= e.priority) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        running.remove(e);
        holders.values().removeIf(h -> h == e);
        e.goal.method_6270();
    }

    private record Entry(int priority, class_1352 goal) {}
}
