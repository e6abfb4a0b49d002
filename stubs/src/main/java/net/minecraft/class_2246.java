// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks), not the real game.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", class_4970.REPLACEABLE);
    public static final class_2248 field_10340 = new class_2248("stone", class_4970.FULL_CUBE | class_4970.COLLIDES);
    public static final class_2248 field_10219 = new class_2248("grass_block", class_4970.FULL_CUBE | class_4970.COLLIDES);
    /**
     * Water here has no level property, unlike the game's water block.
     */
    public static final class_2248 field_10382 = new class_2248("water", class_4970.REPLACEABLE | class_4970.WATER);
    public static final class_2248 field_16332 = new class_2248("bell", class_4970.COLLIDES);
    public static final class_2248 field_10062 = new class_2215("black");
}
