package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedOrder;
import com.dalvero.engine.seam.SeamRange;
import com.dalvero.engine.seam.SeamSteering;

import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3765;
import net.minecraft.class_4076;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Raid geometry: the horn's destination, who counts as at the centre, and where villages are
 * for the nearest-village scan.
 */
@Mixin(class_3765.class)
public class RaidMixin {

    /**
     * The raid centre. It is the point the nearest-village comparator orders around, so copies are
     * measured from here.
     */
    @Shadow private class_2338 field_16613;
    /**
     * This level is passed to every seam lookup below. It decides whether the raid's level is
     * wrapped at all.
     */
    @Shadow @Final private class_3218 field_16619;

    /** The horn sounds from the copy of the raid centre nearest each listening player. */
    @ModifyExpressionValue(method = "method_16521",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_243;method_24953(Lnet/minecraft/class_2382;)"
                              + "Lnet/minecraft/class_243;"))
    private class_243 toroidal$raidHornThroughSeam(class_243 raidLoc, @Local class_3222 listener) {
        // Each listener gets its own copy. A player just across the seam hears the horn from
        // nearby rather than from the far side.
        return SeamSteering.nearestCopy(listener, raidLoc);
    }

    /** A raider's distance to the raid centre is measured through the seam. */
    @WrapOperation(method = "method_16834",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10262(Lnet/minecraft/class_2382;)D"))
    private double toroidal$raiderDistanceThroughSeam(class_2338 raidCenter, class_2382 raiderPos,
            Operation<Double> original) {
        // The original squared distance is never called. The seam distance stands in for it
        // whenever a raider is counted as at the centre.
        return SeamRange.sqr(this.field_16619, raidCenter, raiderPos);
    }

    /** Village sections around the centre are folded into bounds, duplicates dropped. */
    @WrapOperation(method = "method_20511",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_4076;method_20439(Lnet/minecraft/class_4076;I)"
                              + "Ljava/util/stream/Stream;"))
    private Stream<class_4076> toroidal$villageSectionsThroughSeam(
            class_4076 cubeCenter, int radius, Operation<Stream<class_4076>> original) {
        // The original cube of sections is still produced first. Folding only remaps what it
        // yields.
        final Stream<class_4076> sections = original.call(cubeCenter, radius);
        final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_16619);
        // Sections past the bounds fold onto sections already in the cube, so distinct keeps each
        // one from being scanned twice. Unwrapped levels get the stream untouched.
        return transformer == null ? sections
                : sections.map(transformer::fold).distinct();
    }

    /** The nearest village section is ordered by distance through the seam from the raid centre. */
    @ModifyArg(method = "method_20511",
               at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;min(Ljava/util/Comparator;)Ljava/util/Optional;"), index = 0)
    private Comparator<class_2338> toroidal$nearestVillageSectionThroughSeam(Comparator<class_2338> original) {
        final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_16619);
        // The original comparator is only wrapped, so its tie-breaking stays. Unwrapped levels
        // keep it as is.
        return transformer == null ? original : FoldedOrder.around(original, transformer, this.field_16613);
    }
}
