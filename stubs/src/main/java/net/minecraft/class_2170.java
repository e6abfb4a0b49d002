// Stand-in for Minecraft's CommandManager (net.minecraft.server.command.CommandManager), not the real game.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

// The server's command tree, filled by CommandRegistrationCallback listeners.
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // The game's own `tick step <ticks>`: the server runs that many more ticks (op only).
        dispatcher.register(method_9247("tick").requires(s -> s.method_9259(3)).then(method_9247("step")
                .then(method_9244("ticks", IntegerArgumentType.integer(1)).executes(ctx -> {
                    int ticks = IntegerArgumentType.getInteger(ctx, "ticks");
                    ctx.getSource().getServer().stepping += ticks;
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Stepping " + ticks + " ticks"), false);
                    return 1;
                }))));
        // Singleplayer runs an integrated server.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_5364.INTEGRATED);
    }

    // Runs one typed line; a line that does not parse, or a command refusing it, is an error to the source and gives 0.
    public int execute(class_2168 source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            if (e.getContext() != null) source.method_9213(class_2561.method_43470(e.getContext()));
        } catch (RuntimeException e) {
            // As the game does: a command that crashes is reported, and the server goes on.
            org.slf4j.LoggerFactory.getLogger("Commands").error("Command '{}' failed", line, e);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    // What the game offers for a partial line (leading '/' optional).
    public List<String> suggest(class_2168 source, String line) {
        return dispatcher.suggest(line.startsWith("/") ? line.substring(1) : line, source);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public enum class_5364 { INTEGRATED }
}
