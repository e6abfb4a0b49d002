package tn.nightbeam.better_with_gold.ally;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;

/**
 * The floating threat-% label that {@link Threat} spawns and rides on an
 * engaged mob. It cannot be damaged, saves nothing, and removes itself on the
 * server as soon as it no longer rides the mob {@link Threat} assigned it to.
 */
public class ThreatLabelEntity extends class_1297 {

    public ThreatLabelEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5648(true);
        this.method_5875(true);
        this.method_5803(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * No synced data is defined and nothing is read or written, so a label never persists across a
     * reload.
     */
    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    public void method_5773() {
        // Normal entity ticking runs first, then the ownership check.
        super.method_5773();
        // Server side: discard once it no longer rides the mob that owns it.
        if (!this.method_37908().method_8608()
                && !(this.method_5765() && Threat.ownsLabel(this))) {
            this.method_31472();
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public boolean method_5640(double distanceSq) {
        // Rendered only within 48 blocks, the same radius at which Threat drops entries.
        return distanceSq < 48.0 * 48.0;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
