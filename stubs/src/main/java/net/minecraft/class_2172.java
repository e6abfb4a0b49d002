// Stand-in for Minecraft's CommandSource (net.minecraft.command.CommandSource), not the real game.
package net.minecraft;

import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    boolean method_9259(int level);

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // This is a prefix match only; the game also matches after each '_'.
            if (candidate.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
