// Stand-in for Minecraft's StringNbtReader (net.minecraft.nbt.StringNbtReader), not the real game.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads SNBT text (as class_2487.toString() writes it) back into NBT. */
public final class class_2522 {
    private final String text;
    private int pos;

    private class_2522(String text) {
        this.text = text;
    }

    public static class_2487 method_10718(String text) throws CommandSyntaxException {
        class_2522 reader = new class_2522(text);
        class_2520 compound = reader.value();
        if (!(compound instanceof class_2487) || reader.more()) throw reader.error("Expected one compound");
        return (class_2487) compound;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message, text, pos);
    }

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

    private void expect(char c) throws CommandSyntaxException {
        if (!accept(c)) throw error("Expected '" + c + "'");
    }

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
            boolean ints = text.startsWith("I;", pos);
            pos += ints ? 2 : 0;
            class_2499 list = new class_2499();
            if (!accept(']')) {
                do list.add(value()); while (accept(','));
                expect(']');
            }
            if (!ints) return list;
            int[] array = new int[list.size()];
            for (int i = 0; i < array.length; i++) {
                if (!(list.get(i) instanceof class_2520.Scalar s && s.value() instanceof Integer n)) throw error("Expected int");
                array[i] = n;
            }
            return class_2520.of(array);
        }
        boolean quoted = more() && (text.charAt(pos) == '"' || text.charAt(pos) == '\'');
        String token = string();
        return quoted ? class_2520.of(token) : scalar(token);
    }

    /** A quoted string (backslash escapes the next char) or a bare token. */
    private String string() throws CommandSyntaxException {
        if (!more()) throw error("Expected value");
        char quote = text.charAt(pos);
        StringBuilder sb = new StringBuilder();
        if (quote == '"' || quote == '\'') {
            for (pos++; pos < text.length(); ) {
                char c = text.charAt(pos++);
                if (c == quote) return sb.toString();
                sb.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
            }
            throw error("Unclosed quoted string");
        }
        for (char c; pos < text.length() && ((c = text.charAt(pos)) < 128 && Character.isLetterOrDigit(c) || "_-.+".indexOf(c) >= 0); pos++) {
            sb.append(c);
        }
        if (sb.length() == 0) throw error("Expected value");
        return sb.toString();
    }

    /** A bare token: a number with its type suffix (none: int, or double with a dot), true/false as a byte, else a string. */
    private static class_2520 scalar(String token) {
        String body = token.substring(0, token.length() - 1);
        try {
            switch (Character.toLowerCase(token.charAt(token.length() - 1))) {
                case 'b': return class_2520.of(Byte.parseByte(body));
                case 's': return class_2520.of(Short.parseShort(body));
                case 'l': return class_2520.of(Long.parseLong(body));
                case 'f': return class_2520.of(Float.parseFloat(body));
                case 'd': return class_2520.of(Double.parseDouble(body));
                default: return class_2520.of(token.matches("[-+]?[0-9]+") ? (Object) Integer.parseInt(token) : Double.parseDouble(token));
            }
        } catch (NumberFormatException notANumber) {
            return token.equals("true") || token.equals("false") ? class_2520.of(token.equals("true")) : class_2520.of(token);
        }
    }
}
