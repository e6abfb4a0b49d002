// Stand-in for Brigadier's CommandDispatcher, not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.*;

// The command tree: parses and runs typed lines (no leading '/') and completes partial ones.
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal(""); // holds the commands

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        return walk(root, new StringReader(input), source, args).run(new CommandContext<>(source, args));
    }

    // The command the rest of the line leads to from node; parsed arguments go into args.
    private Command<S> walk(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw error("Unknown or incomplete command, see below for error", reader);
            return node.getCommand();
        }
        // A literal named like the next word wins; otherwise the argument children get a try.
        String word = reader.getRemaining().split(" ", 2)[0];
        List<ArgumentBuilder<S, ?>> candidates = node.getArguments().stream()
            .filter(c -> c instanceof LiteralArgumentBuilder && c.getName().equals(word)).toList();
        if (candidates.isEmpty()) {
            candidates = node.getArguments().stream().filter(c -> c instanceof RequiredArgumentBuilder).toList();
        }
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> child : candidates) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArgs = new HashMap<>(args);
            try {
                Object value = child.parse(reader);
                if (value != null) childArgs.put(child.getName(), value);
                if (reader.canRead()) {
                    if (reader.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", reader);
                    reader.skip();
                    if (!reader.canRead()) throw error("Incorrect argument for command", reader);
                }
                Command<S> found = walk(child, reader, source, childArgs);
                args.putAll(childArgs);
                return found;
            } catch (CommandSyntaxException e) {
                if (failure == null) failure = e;
            }
        }
        if (failure != null) throw failure;
        reader.setCursor(start);
        throw error(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command", reader);
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }

    // What the game offers for the last word of a partial line, sorted ignoring case.
    public List<String> suggest(String input, S source) {
        List<String> out = new ArrayList<>();
        collect(root, new StringReader(input), source, new HashMap<>(), out);
        return out.stream().distinct().sorted(String.CASE_INSENSITIVE_ORDER).toList();
    }

    private void collect(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> args, List<String> out) {
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() == ' ') {
                    // This child is complete, so the word being typed belongs to its children.
                    Map<String, Object> childArgs = new HashMap<>(args);
                    if (value != null) childArgs.put(child.getName(), value);
                    reader.skip();
                    collect(child, reader, source, childArgs, out);
                    continue;
                }
            } catch (CommandSyntaxException partial) {
                // Not (yet) valid: still offer its completions for what is typed.
            }
            try {
                child.listSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(reader.getString(), start))
                    .join().getList().forEach(s -> out.add(s.getText()));
            } catch (CommandSyntaxException refused) {
                // A provider that refuses offers nothing.
            }
        }
    }
}
