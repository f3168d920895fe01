package com.dalvero.engine.noise;

import net.minecraft.class_6910;
import net.minecraft.class_7243;

/**
 * Density function giving the highest y in the column, scanned downward in fixed steps, at which
 * the wrapped density exceeds the solid threshold; the search floor is returned when no such y is
 * found. The function has no codec.
 */
public record PreliminarySurfaceLevel(class_6910 density) implements class_6910 {
    /** Density above which a sample counts as solid. */
    private static final double SOLID_THRESHOLD = 0.390625;
    /** The lowest y scanned, also the fallback result. */
    private static final int SEARCH_FLOOR = -64;
    /** Height of the scanned band above the floor. */
    private static final int SEARCH_HEIGHT = 384;
    /** Vertical distance between scanned samples. */
    private static final int SEARCH_STEP = 8;

    @Override
    public double method_40464(class_6910.class_6912 context) {
        int blockX = context.comp_371();
        int blockZ = context.comp_373();
        // Scans y = 320, 312, … down to -64 inclusive, which is 49 samples. Any result is
        // therefore a multiple of 8 within [-64, 320].
        for (int y = SEARCH_FLOOR + SEARCH_HEIGHT; y >= SEARCH_FLOOR; y -= SEARCH_STEP) {
            // The comparison is strict, so a density exactly at the threshold is not solid.
            if (this.density.method_40464(new class_6910.class_6914(blockX, y, blockZ)) > SOLID_THRESHOLD) {
                return y;
            }
        }
        // This is the same value as when only y = -64 is solid, so callers cannot tell the two
        // cases apart.
        return SEARCH_FLOOR;
    }

    @Override
    public void method_40470(double[] values, class_6910.class_6911 provider) {
        provider.method_40478(values, this);
    }

    @Override
    public class_6910 method_40469(class_6910.class_6915 visitor) {
        // The density is visited first, then the visitor is applied to the rebuilt wrapper.
        return visitor.apply(new PreliminarySurfaceLevel(this.density.method_40469(visitor)));
    }

    /**
     * The bounds match the scanned range, since every result lies in [-64, 320].
     */
    @Override
    public double comp_377() {
        return SEARCH_FLOOR;
    }

    @Override
    public double comp_378() {
        return SEARCH_FLOOR + SEARCH_HEIGHT;
    }

    @Override
    public class_7243<? extends class_6910> method_41062() {
        throw new UnsupportedOperationException("Calling .codec() on " + this.getClass().getSimpleName());
    }
}
