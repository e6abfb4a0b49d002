// Stand-in for Fabric API's CommandRegistrationCallback, not the real Fabric API.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.*;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = EventFactory.createArrayBacked(CommandRegistrationCallback.class,
        ls -> (dispatcher, access, env) -> { for (CommandRegistrationCallback l : ls) l.register(dispatcher, access, env); });

    void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment);
}
