// Stand-in for ModelPart (net.minecraft.client.model.ModelPart), not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    private final Map<String, class_630> children = new HashMap<>();

    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    // The part tree a biped layer bakes to.
    static class_630 biped() {
        class_630 root = new class_630();
        for (String name : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
            root.children.put(name, new class_630());
        return root;
    }
}
