// Stand-in for Minecraft's Tameable (net.minecraft.entity.Tameable), not the real game.
package net.minecraft;

import java.util.UUID;

public interface class_6025 {
    UUID method_6139();

    class_1924 method_48926();
}
