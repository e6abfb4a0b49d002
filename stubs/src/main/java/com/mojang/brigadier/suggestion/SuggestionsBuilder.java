// Stand-in for Brigadier's SuggestionsBuilder, not the real library.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() { return input.substring(start); }
    public String getRemainingLowerCase() { return getRemaining().toLowerCase(Locale.ROOT); }

    public SuggestionsBuilder suggest(String text) {
        // Offering exactly what is typed would complete nothing.
        if (!text.equals(getRemaining())) result.add(new Suggestion(text));
        return this;
    }

    /**
     * Unlike Brigadier, suggestions stay in the order added, unsorted and not deduplicated, and
     * carry no range.
     */
    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }
}
