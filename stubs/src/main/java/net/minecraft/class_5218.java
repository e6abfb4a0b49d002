// Stand-in for Minecraft's WorldSavePath (net.minecraft.util.WorldSavePath), not the real game.
package net.minecraft;

/** A path inside the world save directory. */
public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativePath() { return relativePath; }
}
