package com.dalvero.engine.noise;

/**
 * Named slot-axis layouts used by the density graph.
 */
public final class DensityFunctionSlotAxes {
    /** Layout for shift_b: the first slot reads Z, the second reads X, the third is unused. */
    public static final SlotAxes SHIFT_B = new SlotAxes(SlotAxis.Z, SlotAxis.X, SlotAxis.NONE);

    /**
     * Holds constants only, so it cannot be instantiated.
     */
    private DensityFunctionSlotAxes() {
    }
}
