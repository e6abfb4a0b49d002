// Stand-in for EntityModelLayers (net.minecraft.client.render.entity.model.EntityModelLayers), not the real game.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = player("main");
    public static final class_5601 field_27579 = player("inner_armor");
    public static final class_5601 field_27580 = player("outer_armor");

    /**
     * Unlike the game, layers made here are registered nowhere, so duplicates never throw.
     */
    private static class_5601 player(String name) { return new class_5601(class_2960.method_60656("player"), name); }
}
