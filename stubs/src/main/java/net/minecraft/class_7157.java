// Stand-in for Minecraft's CommandRegistryAccess (net.minecraft.command), not the real game.
package net.minecraft;

// Registry lookups for command arguments; the mod's commands use none.
public interface class_7157 {
}
