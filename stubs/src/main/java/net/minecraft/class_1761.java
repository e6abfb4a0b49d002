// Stand-in for Minecraft's ItemGroup (net.minecraft.item.ItemGroup), a creative tab, not the real game.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entries;

    class_1761(class_7913 builder) {
        displayName = builder.displayName;
        entries = builder.entries;
    }

    public class_2561 getDisplayName() { return displayName; }

    /** The stacks the tab lists, collected afresh as the game does when the tab is shown. */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(null, item -> stacks.add(new class_1799(item.method_8389())));
        return stacks;
    }

    public static class class_7913 {
        private class_2561 displayName;
        private class_7914 entries;

        public class_7913 method_47320(Supplier<class_1799> icon) { return this; } // no tab is drawn here

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(this); }
    }

    /** EntryCollector: fills a tab. The display context is not modelled (null). */
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    public interface class_7704 { // Entries
        void method_45421(class_1935 item);
    }
}
