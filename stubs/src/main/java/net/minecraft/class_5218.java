// Stand-in for Minecraft's WorldSavePath (net.minecraft.util.WorldSavePath), not the real game.
package net.minecraft;

public record class_5218(String getRelativePath) {
    public static final class_5218 field_24188 = new class_5218(".");
}
