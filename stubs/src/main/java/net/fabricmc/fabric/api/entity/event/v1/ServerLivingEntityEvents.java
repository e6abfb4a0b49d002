// Stand-in for Fabric API's ServerLivingEntityEvents, not the real Fabric API.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Fabric API also offers ALLOW_DEATH and MOB_CONVERSION, which are absent here.
 */
public final class ServerLivingEntityEvents {
    // The first listener answering false cancels the damage.
    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class,
        ls -> (entity, source, amount) -> {
            for (AllowDamage l : ls) if (!l.allowDamage(entity, source, amount)) return false;
            return true;
        });
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class,
        ls -> (entity, source) -> { for (AfterDeath l : ls) l.afterDeath(entity, source); });

    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
    public interface AfterDeath { void afterDeath(class_1309 entity, class_1282 damageSource); }
}
