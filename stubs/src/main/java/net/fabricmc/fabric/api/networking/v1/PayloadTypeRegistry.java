// Stand-in for Fabric API's PayloadTypeRegistry, not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    private final Map<class_2960, class_9139<? super class_2540, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() { return C2S; }
    public static PayloadTypeRegistry playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        codecs.put(id.id(), codec);
    }

    // Writes the payload into a new buffer with its codec and reads a copy back, as a connection would.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> T roundTrip(PayloadTypeRegistry reg, T payload) {
        class_9139<class_2540, T> codec = (class_9139<class_2540, T>) reg.codecs.get(payload.method_56479().id());
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
