// Stand-in for Minecraft's Identifier (net.minecraft.util.Identifier), not the real game.
package net.minecraft;

/** A namespaced id such as minecraft:air; namespace [a-z0-9_.-], path [a-z0-9_.-/]. */
public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, false) || !valid(path, true)) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60656(String path) { return method_60655("minecraft", path); }

    /** Parses "ns:path" or "path" (minecraft namespace); null when it is not a valid id. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon >= 1 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        return valid(namespace, false) && valid(path, true) ? new class_2960(namespace, path) : null;
    }

    private static boolean valid(String s, boolean path) { return s.matches(path ? "[a-z0-9_.\\-/]*" : "[a-z0-9_.\\-]*"); }

    public String method_12832() { return path; }

    public String getNamespace() { return namespace; }

    @Override public String toString() { return namespace + ":" + path; }
}
