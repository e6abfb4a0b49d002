// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random), not the real game.
package net.minecraft;

/** A random source; the implementation wraps java.util.Random. */
public interface class_5819 {
    static class_5819 create() {
        return create(new java.util.Random().nextLong());
    }

    static class_5819 create(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override public float method_43057() { return random.nextFloat(); }
            @Override public double method_43058() { return random.nextDouble(); }
            @Override public int nextInt(int bound) { return random.nextInt(bound); }
            @Override public boolean nextBoolean() { return random.nextBoolean(); }
            @Override public double nextGaussian() { return random.nextGaussian(); }
        };
    }

    float method_43057();

    double method_43058();

    int nextInt(int bound);

    boolean nextBoolean();

    double nextGaussian();
}
