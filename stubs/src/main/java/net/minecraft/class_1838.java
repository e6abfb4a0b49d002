// Stand-in for Minecraft's ItemUsageContext (net.minecraft.item.ItemUsageContext), not the real game.
package net.minecraft;

/** A player using an item on one side of a block. */
public class class_1838 {
    private final class_1657 player;
    private final class_2338 pos;
    private final class_2350 side;

    public class_1838(class_1657 player, class_2338 pos, class_2350 side) {
        this.player = player;
        this.pos = pos;
        this.side = side;
    }

    public class_1657 method_8036() { return player; }

    public class_2338 method_8037() { return pos; }

    public class_2350 method_8038() { return side; }

    public class_1937 method_8045() { return player.method_37908(); }
}
