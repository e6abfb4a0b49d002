// Stand-in for Minecraft's Text (net.minecraft.text.Text), not the real game.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

/** A chat/GUI text: its own content, a style and appended siblings. */
public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 translatable(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    @Override String getString();

    class_2583 getStyle();

    List<class_2561> getSiblings();

    class_5250 copy();
}
