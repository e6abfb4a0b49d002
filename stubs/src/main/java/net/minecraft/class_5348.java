// Stand-in for Minecraft's StringVisitable (net.minecraft.text.StringVisitable), not the real game.
package net.minecraft;

/** A piece of text that can give its plain string. */
public interface class_5348 {
    String getString();
}
