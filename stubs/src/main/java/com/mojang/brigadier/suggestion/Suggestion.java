// Stand-in for Brigadier's Suggestion (com.mojang.brigadier.suggestion), not the real library.
package com.mojang.brigadier.suggestion;

/** Text replacing the input from position start. */
public record Suggestion(int start, String getText) {}
