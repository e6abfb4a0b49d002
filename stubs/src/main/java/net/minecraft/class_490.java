// Stand-in for InventoryScreen (net.minecraft.client.gui.screen.ingame.InventoryScreen), not the real game.
package net.minecraft;

public class class_490 {
    // Draws the entity in the box: recorded on the context, with whether its name plate shows.
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float f,
            float mouseX, float mouseY, class_1309 entity) {
        boolean named = entity.method_5797() != null && entity.method_5807();
        context.entities.add(new class_332.EntityBox(entity, x1, y1, x2, y2, size, named));
    }
}
