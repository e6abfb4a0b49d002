// Stand-in for Minecraft's Angerable (net.minecraft.entity.mob.Angerable), not the real game.
package net.minecraft;

public interface class_5354 {
    class_1309 method_5968();

    void method_5980(class_1309 target);

    class_1309 method_6065();

    void method_29505(class_1657 player);

    boolean method_18395(class_1309 target);
}
