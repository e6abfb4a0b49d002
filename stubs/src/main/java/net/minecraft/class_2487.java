// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound), not the real game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Named NBT elements; toString() is SNBT that class_2522.method_10718 parses back. */
public class class_2487 implements class_2520 {
    /**
     * Keys keep insertion order here; the game's compound holds them in a hash map, so its key and
     * SNBT order need not follow insertion.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public void method_10569(String key, int value) { entries.put(key, class_2520.of(value)); }

    public void method_10544(String key, long value) { entries.put(key, class_2520.of(value)); }

    public void method_10582(String key, String value) { entries.put(key, class_2520.of(value)); }

    public void putBoolean(String key, boolean value) { entries.put(key, class_2520.of(value)); }

    public void putDouble(String key, double value) { entries.put(key, class_2520.of(value)); }

    public void putFloat(String key, float value) { entries.put(key, class_2520.of(value)); }

    /** Stored as an int array of four, as the game does. */
    public void putUuid(String key, UUID uuid) {
        long hi = uuid.getMostSignificantBits(), lo = uuid.getLeastSignificantBits();
        entries.put(key, class_2520.of(new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public Set<String> getKeys() { return entries.keySet(); }

    private Number number(String key) { return entries.get(key) instanceof class_2520.Scalar s ? s.number() : 0; }

    public int method_10550(String key) { return number(key).intValue(); }

    public long method_10537(String key) { return number(key).longValue(); }

    public double getDouble(String key) { return number(key).doubleValue(); }

    public float getFloat(String key) { return number(key).floatValue(); }

    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2520.Scalar s && s.value() instanceof String str ? str : "";
    }

    public UUID getUuid(String key) {
        int[] a = (int[]) ((class_2520.Scalar) entries.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public class_2487 getCompound(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    public class_2499 getList(String key) { return entries.get(key) instanceof class_2499 l ? l : new class_2499(); }

    @Override public String asString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "")
                .append(k.matches("[A-Za-z0-9._+-]+") ? k : class_2520.of(k).asString()).append(':').append(v.asString()));
        return sb.append('}').toString();
    }

    @Override public String toString() { return asString(); }
}
