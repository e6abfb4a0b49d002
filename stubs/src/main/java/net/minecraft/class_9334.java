// Stand-in for Minecraft's DataComponentTypes (net.minecraft.component.DataComponentTypes), not the real game.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = class_9331.of("minecraft:custom_name");
    public static final class_9331<class_4174> field_50075 = class_9331.of("minecraft:food");

    private class_9334() {}
}
