// Stand-in for Brigadier's Suggestion, not the real library.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {}
