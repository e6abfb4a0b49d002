// Stand-in for ResourceFactory (net.minecraft.resource.ResourceFactory), not the real game.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public interface class_5912 {
    Optional<URL> method_14486(class_2960 id); // where the resource is, empty when missing
}
