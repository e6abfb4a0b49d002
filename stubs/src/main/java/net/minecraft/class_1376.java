// Stand-in for Minecraft's LookAroundGoal (net.minecraft.entity.ai.goal.LookAroundGoal), not the real game.
package net.minecraft;

import java.util.EnumSet;

/** Now and then looks in a random direction for a second or two. */
public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private double dx, dz;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() { return mob.method_59922().method_43057() < 0.02f; }

    @Override public boolean method_6266() { return lookTime >= 0; }

    @Override public void method_6269() {
        double a = Math.PI * 2 * mob.method_59922().method_43058();
        dx = Math.cos(a);
        dz = Math.sin(a);
        lookTime = 20 + mob.method_59922().nextInt(20);
    }

    @Override public void method_6268() {
        lookTime--;
        mob.method_5988().lookAt(mob.method_23317() + dx, mob.getEyeY(), mob.method_23321() + dz, 10f, 40f);
    }
}
