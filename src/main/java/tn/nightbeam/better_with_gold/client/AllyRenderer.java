package tn.nightbeam.better_with_gold.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_8136;
import net.minecraft.class_909;
import net.minecraft.class_970;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.compat.Compat;

/**
 * Renders the ally with the biped player model, an armor layer, and a per-archetype texture.
 */
public class AllyRenderer extends class_909<AllyEntity, class_591<AllyEntity>> {
    public AllyRenderer(class_5617.class_5618 ctx) {
        super(ctx, new Model(ctx.method_32167(class_5602.field_27577)), 0.5F);
        // Worn armor.
        method_4046(new class_970(this,
                new class_8136(ctx.method_32167(class_5602.field_27579)),
                new class_8136(ctx.method_32167(class_5602.field_27580)),
                ctx.method_48481()));
    }

    /** Resolved texture ids, keyed by {@code <classId>_<variant>}. */
    private static final Map<String, class_2960> TEXTURES
            = new HashMap<>();

    @Override
    public class_2960 method_3931(AllyEntity entity) {
        return texture(entity.classId(), entity.variant());
    }

    /**
     * Per-archetype texture lookup, cached, with fallbacks:
     * <ol>
     *   1. {@code textures/entity/ally/<classId>_<variant>.png}
     *   2. {@code textures/entity/ally/<classId>_0.png}
     *   3. {@code textures/entity/ally/bulwark_0.png}
     * </ol>
     */
    static class_2960 texture(String classId, int variant) {
        // For example, classId "bulwark" with variant 3 gives the key "bulwark_3", which maps to
        // textures/entity/ally/bulwark_3.png.
        String k = classId + "_" + variant;
        // Each key is resolved once. A missing texture caches its fallback, so a texture that
        // appears later is only used after clearCache.
        return TEXTURES.computeIfAbsent(k, key -> {
            class_2960 mine = Compat.id("better_with_gold",
                    "textures/entity/ally/" + key + ".png");
            // The lookup asks the client's resource manager whether the file is present in the
            // loaded resources.
            if (class_310.method_1551().method_1478().method_14486(mine).isPresent()) return mine;
            class_2960 base = Compat.id("better_with_gold",
                    "textures/entity/ally/" + classId + "_0.png");
            if (class_310.method_1551().method_1478().method_14486(base).isPresent()) return base;
            // The last fallback is returned without checking that it exists.
            return Compat.id("better_with_gold", "textures/entity/ally/bulwark_0.png");
        });
    }

    /** Drops the cached texture ids so they are resolved again. */
    public static void clearCache() {
        TEXTURES.clear();
    }

    /**
     * Biped model that sets the arm poses from the held items: a drawn bow in the main hand
     * gets the bow pose, any other item the item pose.
     */
    public static class Model extends class_591<AllyEntity> {
        public Model(class_630 root) {
            super(root, false);
        }

        @Override
        public void method_17086(AllyEntity entity, float limbSwing, float limbSwingAmount,
                                 float partialTick) {
            class_1799 main = entity.method_6047();
            class_1799 off = entity.method_6079();

            class_572.class_573 mainPose;
            // An empty hand gets the empty pose. The bow pose needs both a bow in the main hand
            // and the entity currently using an item.
            if (main.method_7960()) mainPose = class_572.class_573.field_3409;
            else if (main.method_31574(class_1802.field_8102) && entity.method_6510())
                mainPose = class_572.class_573.field_3403;        // bow draw
            else mainPose = class_572.class_573.field_3410;       // item

            class_572.class_573 offPose;
            if (off.method_7960()) offPose = class_572.class_573.field_3409;
            else offPose = class_572.class_573.field_3410;        // item

            // The main-hand pose goes on the arm that matches the entity's main arm, so the poses
            // are swapped for left-handed allies.
            if (entity.method_6068() == class_1306.field_6183) { // right-handed
                this.field_3395 = mainPose;
                this.field_3399 = offPose;
            } else {
                this.field_3399 = mainPose;
                this.field_3395 = offPose;
            }
            // The poses must be set before super, which reads them.
            super.method_17086(entity, limbSwing, limbSwingAmount, partialTick);
        }
    }
}
