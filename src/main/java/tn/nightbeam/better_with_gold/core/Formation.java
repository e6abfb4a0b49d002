package tn.nightbeam.better_with_gold.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** How a warband stands around its anchor: the leader, or the planted banner. */
public enum Formation {
    /** The point leads; each later pair stands a step further back and out. */
    WEDGE("Wedge"),
    /** Tanks and melee abreast ahead of the anchor, everyone else abreast behind it. */
    LINE("Line"),
    /** Tanks and melee on an outer ring, the rest on an inner one around the anchor. */
    RING("Ring"),
    /** Single file behind the anchor. */
    COLUMN("Column");

    /** Blocks between neighbouring slots. */
    private static final double GAP = 2.0;

    public record Member<T>(T id, Role role) {
    }

    /** A slot relative to the anchor, in blocks to the right of and ahead of the way it faces. */
    public record Offset(double right, double forward) {
        /** {dx, dz} in the world for a facing yaw: 0 faces +z, -90 faces +x. */
        public double[] toWorld(float yaw) {
            double r = Math.toRadians(yaw);
            double sin = Math.sin(r);
            double cos = Math.cos(r);
            // Ahead is (-sin, cos); the right hand points (-cos, -sin).
            return new double[]{-forward * sin - right * cos, forward * cos - right * sin};
        }
    }

    private final String label;

    Formation(String label) {
        this.label = label;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String label() {
        return label;
    }

    /** The next formation, wrapping round after the last. */
    public Formation next() {
        Formation[] all = values();
        return all[(ordinal() + 1) % all.length];
    }

    public static Formation parse(String text, Formation fallback) {
        if (text == null) return fallback;
        String id = text.trim().toLowerCase(Locale.ROOT);
        for (Formation f : values()) {
            if (f.id().equals(id)) return f;
        }
        return fallback;
    }

    /** Member ids by role rank, tanks first; equal ranks keep their given order. */
    public static <T> List<T> order(List<Member<T>> members) {
        List<Member<T>> sorted = new ArrayList<>(members);
        // List.sort is stable, so the tick-to-tick order of a band doesn't shuffle its slots.
        sorted.sort(Comparator.comparingInt(m -> m.role().rank()));
        List<T> ids = new ArrayList<>(sorted.size());
        for (Member<T> m : sorted) ids.add(m.id());
        return ids;
    }

    /** One offset per role, in the same order. */
    public List<Offset> offsets(List<Role> roles) {
        int n = roles.size();
        List<Offset> out = new ArrayList<>(n);
        switch (this) {
            case WEDGE -> {
                for (int i = 0; i < n; i++) {
                    int step = (i + 1) / 2;
                    out.add(new Offset((i % 2 == 1 ? step : -step) * 1.5, 2.0 - 1.5 * step));
                }
            }
            case LINE -> {
                int front = frontCount(roles);
                int fi = 0;
                int bi = 0;
                for (Role r : roles) {
                    if (frontLine(r)) out.add(new Offset(abreast(fi++, front), GAP));
                    else out.add(new Offset(abreast(bi++, n - front), -GAP));
                }
            }
            case RING -> {
                int front = frontCount(roles);
                // Two rings only when both groups exist; otherwise everyone shares one.
                boolean split = front > 0 && front < n;
                int fi = 0;
                int bi = 0;
                for (Role r : roles) {
                    boolean outer = !split || frontLine(r);
                    int size = split ? (outer ? front : n - front) : n;
                    int k = outer ? fi++ : bi++;
                    // Never closer together than GAP along the ring.
                    double radius = Math.max(split ? (outer ? 3.5 : 2.0) : 3.0, size * GAP / (2 * Math.PI));
                    double angle = 2 * Math.PI * k / size;
                    out.add(new Offset(radius * Math.sin(angle), radius * Math.cos(angle)));
                }
            }
            case COLUMN -> {
                for (int i = 0; i < n; i++) out.add(new Offset(0, -GAP * (i + 1)));
            }
        }
        return out;
    }

    private static boolean frontLine(Role r) {
        return r == Role.TANK || r == Role.MELEE;
    }

    private static int frontCount(List<Role> roles) {
        int c = 0;
        for (Role r : roles) if (frontLine(r)) c++;
        return c;
    }

    /** Sideways offset of the k-th member of a rank of {@code of}, filled from the centre out. */
    private static double abreast(int k, int of) {
        // The slots sit GAP apart, centred on the anchor; from the middle one the members
        // alternate right and left.
        int mid = (of - 1) / 2;
        int slot = k % 2 == 1 ? mid + (k + 1) / 2 : mid - k / 2;
        return (slot - (of - 1) / 2.0) * GAP;
    }
}
