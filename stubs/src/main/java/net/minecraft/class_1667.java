// Stand-in for Minecraft's ArrowEntity (net.minecraft.entity.projectile.ArrowEntity), not the real game.
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    public class_1667(class_1937 world, class_1309 owner) {
        this(class_1299.field_6122, world);
        setOwner(owner);
        setPosition(owner.method_23317(), owner.getEyeY() - 0.1, owner.method_23321());
    }
}
