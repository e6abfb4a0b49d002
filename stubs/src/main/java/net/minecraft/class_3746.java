// Stand-in for Minecraft's TestableWorld (net.minecraft.world.TestableWorld), not the real game.
package net.minecraft;

public interface class_3746 {
    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);
}
