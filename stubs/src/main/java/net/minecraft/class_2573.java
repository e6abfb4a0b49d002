// Stand-in for Minecraft's BannerBlockEntity (net.minecraft.block.entity.BannerBlockEntity), not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2573 extends class_2586 {
    public record Layer(String pattern, String color) {}

    private List<Layer> patterns = List.of();

    public class_2573(class_2338 pos, class_2680 state) { super(class_2960.method_60656("banner"), pos, state); }

    public List<Layer> patterns() { return patterns; }

    // Patterns in the NBT replace the current ones; absent, they stay.
    @Override public void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        if (!nbt.method_10545("patterns")) return;
        List<Layer> read = new ArrayList<>();
        for (class_2520 e : nbt.getList("patterns")) {
            if (e instanceof class_2487 t) read.add(new Layer(t.method_10558("pattern"), t.method_10558("color")));
        }
        patterns = List.copyOf(read);
    }
}
