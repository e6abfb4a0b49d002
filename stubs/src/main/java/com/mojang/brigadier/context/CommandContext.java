// Stand-in for Brigadier's CommandContext (com.mojang.brigadier.context), not the real library.
package com.mojang.brigadier.context;

import java.util.Map;

/** What a running command sees: its source, the typed line and the parsed arguments by name. */
public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
    }

    public S getSource() { return source; }
    public String getInput() { return input; }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (!clazz.isInstance(value)) throw new IllegalArgumentException("No " + clazz.getSimpleName() + " argument '" + name + "'");
        return clazz.cast(value);
    }
}
