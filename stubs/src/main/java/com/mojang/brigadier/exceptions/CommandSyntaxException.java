// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions), not the real library.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** Input that does not parse, or a command refusing it; cursor -1 means no position. */
public class CommandSyntaxException extends Exception {
    private final String raw;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.raw = message;
        this.input = input;
        this.cursor = cursor;
    }

    public Message getRawMessage() { return () -> raw; }

    /** Up to ten characters before the error, e.g. "...recruit x<--[HERE]"; null without a position. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int at = Math.min(cursor, input.length());
        return (at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
    }

    @Override
    public String getMessage() {
        return getContext() == null ? raw : raw + " at position " + cursor + ": " + getContext();
    }
}
