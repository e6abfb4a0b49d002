// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random), not the real game.
package net.minecraft;

public interface class_5819 {
    /**
     * Concurrent use never throws here, unlike the game's checked random.
     */
    static class_5819 create() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override public float method_43057() { return random.nextFloat(); }
            @Override public double method_43058() { return random.nextDouble(); }
            @Override public int nextInt(int bound) { return random.nextInt(bound); }
            @Override public double nextGaussian() { return random.nextGaussian(); }
        };
    }

    float method_43057();

    double method_43058();

    int nextInt(int bound);

    double nextGaussian();
}
