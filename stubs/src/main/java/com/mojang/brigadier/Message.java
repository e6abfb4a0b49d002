// Stand-in for Brigadier's Message (com.mojang.brigadier), not the real library.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
