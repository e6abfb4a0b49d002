// Stand-in for Minecraft's NbtList (net.minecraft.nbt.NbtList), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override public String asString() { return stream().map(class_2520::asString).collect(Collectors.joining(",", "[", "]")); }
}
