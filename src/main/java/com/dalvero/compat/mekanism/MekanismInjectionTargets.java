/*
 * Holds descriptor strings naming static helpers on Mekanism's WorldUtils, for mixin injection
 * points to target.
 */
package com.dalvero.compat.mekanism;

public final class MekanismInjectionTargets {
    // Descriptors of static helpers on mekanism.common.util.WorldUtils.
    public static final String WORLD_UTILS_RELATIVE_POS =
            "Lmekanism/common/util/WorldUtils;relativePos(JLnet/minecraft/core/Direction;)J";

    /**
     * This helper takes two packed positions and returns a Direction.
     */
    public static final String WORLD_UTILS_SIDE_DIFFERENCE_PACKED =
            "Lmekanism/common/util/WorldUtils;sideDifference(JJ)Lnet/minecraft/core/Direction;";

    private MekanismInjectionTargets() {
    }
}
