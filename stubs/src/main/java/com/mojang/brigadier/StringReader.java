// Stand-in for Brigadier's StringReader, not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Reads only unquoted words and integers; Brigadier's StringReader also reads quoted strings,
 * booleans, longs, floats and doubles.
 */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    private String readWhile(String allowed, boolean letters) {
        int start = cursor;
        while (canRead() && (peek() >= '0' && peek() <= '9' || allowed.indexOf(peek()) >= 0
            || letters && (peek() | 32) >= 'a' && (peek() | 32) <= 'z')) cursor++;
        return string.substring(start, cursor);
    }

    public String readUnquotedString() { return readWhile("_-.+", true); }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String number = readWhile("-.", false);
        if (number.isEmpty()) throw new CommandSyntaxException("Expected integer", string, cursor);
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "'", string, start);
        }
    }
}
