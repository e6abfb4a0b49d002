// Stand-in for TextHandler (net.minecraft.client.font.TextHandler), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5225 {
    private static final int GLYPH_WIDTH = 6; // every glyph: 5 px plus 1 px spacing

    public int getWidth(String text) { return text.codePointCount(0, text.length()) * GLYPH_WIDTH; }

    // Lines no wider than maxWidth, broken at spaces (the space is dropped); a longer word is cut.
    public List<class_5348> method_27498(String text, int maxWidth, class_2583 style) {
        List<class_5348> lines = new ArrayList<>();
        if (text.isEmpty()) return lines;
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            boolean fresh = true;
            for (String word : paragraph.split(" ", -1)) {
                if (!fresh && getWidth(line + " " + word) > maxWidth) {
                    lines.add(class_2561.method_43470(line.toString()));
                    line.setLength(0);
                    fresh = true;
                }
                if (!fresh) line.append(' ');
                line.append(word);
                fresh = false;
                while (getWidth(line.toString()) > maxWidth && line.length() > 1) {
                    int n = 1;
                    while (getWidth(line.substring(0, n + 1)) <= maxWidth) n++;
                    lines.add(class_2561.method_43470(line.substring(0, n)));
                    line.delete(0, n);
                }
            }
            lines.add(class_2561.method_43470(line.toString()));
        }
        return lines;
    }
}
