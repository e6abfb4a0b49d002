// Stand-in for Minecraft's StringNbtReader (net.minecraft.nbt.StringNbtReader), not the real game.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads SNBT text (as class_2487.toString() writes it) back into NBT. */
public final class class_2522 {
    private final String text;
    private int pos;

    private class_2522(String text) { this.text = text; }

    public static class_2487 method_10718(String text) throws CommandSyntaxException {
        class_2522 reader = new class_2522(text);
        if (!(reader.value() instanceof class_2487 compound) || reader.more()) throw reader.error("Expected one compound");
        return compound;
    }

    private CommandSyntaxException error(String message) { return new CommandSyntaxException(message, text, pos); }

    /** Skips whitespace; true when text remains. */
    private boolean more() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        return pos < text.length();
    }

    private boolean accept(char c) {
        if (!more() || text.charAt(pos) != c) return false;
        pos++;
        return true;
    }

    private void expect(char c) throws CommandSyntaxException { if (!accept(c)) throw error("Expected '" + c + "'"); }

    private class_2520 value() throws CommandSyntaxException {
        if (accept('{')) {
            class_2487 compound = new class_2487();
            if (accept('}')) return compound;
            do {
                String key = string();
                expect(':');
                compound.method_10566(key, value());
            } while (accept(','));
            expect('}');
            return compound;
        }
        if (accept('[')) {
            // Only [I; arrays are read here; the game also reads [B; and [L; arrays.
            boolean ints = text.startsWith("I;", pos);
            pos += ints ? 2 : 0;
            class_2499 list = new class_2499();
            if (!accept(']')) {
                do list.add(value()); while (accept(','));
                expect(']');
            }
            return ints ? class_2520.of(list.stream().mapToInt(e -> ((class_2520.Scalar) e).number().intValue()).toArray()) : list;
        }
        boolean quoted = more() && text.charAt(pos) == '"';
        String token = string();
        // Bare words fail here as non-numbers; the game reads true and false as bytes and other
        // words as strings.
        return quoted ? class_2520.of(token) : number(token);
    }

    /** A quoted string (backslash escapes the next char) or a bare token. */
    private String string() throws CommandSyntaxException {
        if (!more()) throw error("Expected value");
        // Only double quotes start a quoted string; the game also takes single quotes.
        if (text.charAt(pos) == '"') {
            StringBuilder sb = new StringBuilder();
            for (pos++; pos < text.length(); ) {
                char c = text.charAt(pos++);
                if (c == '"') return sb.toString();
                sb.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
            }
            throw error("Unclosed quoted string");
        }
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_-.+".indexOf(text.charAt(pos)) >= 0)) pos++;
        if (pos == start) throw error("Expected value");
        return text.substring(start, pos);
    }

    /** A number with its type suffix (none: int, or double with a dot). */
    private class_2520 number(String token) throws CommandSyntaxException {
        String body = token.substring(0, token.length() - 1);
        try {
            // Suffixes are case-sensitive here; the game takes b, s, l, f and d in either case.
            return class_2520.of(switch (token.charAt(token.length() - 1)) {
                case 'b' -> Byte.parseByte(body);
                case 's' -> Short.parseShort(body);
                case 'L' -> Long.parseLong(body);
                case 'f' -> Float.parseFloat(body);
                case 'd' -> Double.parseDouble(body);
                default -> token.matches("-?[0-9]+") ? (Object) Integer.parseInt(token) : Double.parseDouble(token);
            });
        } catch (NumberFormatException notANumber) {
            throw error("Not a number: " + token);
        }
    }
}
