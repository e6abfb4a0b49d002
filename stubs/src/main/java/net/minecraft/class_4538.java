// Stand-in for Minecraft's WorldView (net.minecraft.world.WorldView), not the real game.
package net.minecraft;

public interface class_4538 extends class_1922 {
    class_6880<Object> method_23753(class_2338 pos);

    class_5455 method_30349();

    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);

    boolean method_8608();
}
