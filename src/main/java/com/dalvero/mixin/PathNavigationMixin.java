/*
 * Makes mob navigation seam-aware in wrapped worlds. Each hook gets the transformer through the
 * mob it belongs to and keeps the original behaviour when that is null. Target sets are remapped
 * to the copies nearest the mob before pathfinding, node-reach checks fold the x and z deltas, and
 * the replan range check goes through SeamRange. The shift method offsets every stored position
 * and the current path together, so they stay consistent with one another.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.NavigationShifter;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.FoldedCopies;
import com.dalvero.engine.fold.SeamDelta;
import com.dalvero.engine.seam.SeamRange;

import java.util.Set;

import net.minecraft.class_11;
import net.minecraft.class_1308;
import net.minecraft.class_1408;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_2382;
import net.minecraft.class_243;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1408.class)
public class PathNavigationMixin implements NavigationShifter {
    @Shadow
    @Final
    protected class_1308 field_6684;

    @Shadow
    protected @Nullable class_11 field_6681;

    @Shadow
    private @Nullable class_2338 field_20293;

    @Shadow
    protected class_2382 field_6680;

    @Shadow
    protected class_243 field_6672;

    // Mobs path to the nearest periodic copy of each target.
    @ModifyVariable(method = "method_18416(Ljava/util/Set;IZIF)Lnet/minecraft/class_11;", at = @At("HEAD"), argsOnly = true)
    private Set<class_2338> toroidal$targetsThroughSeam(Set<class_2338> targets) {
        WorldFold transformer = toroidal$wrappedTransformer();
        // An empty set is returned as is, so no copy lookup runs.
        if (transformer == null || targets.isEmpty()) {
            return targets;
        }

        // Nearest copies are chosen relative to the mob's current block position, so the same
        // target can map to different copies as the mob moves.
        class_2338 from = this.field_6684.method_24515();
        return FoldedCopies.of(targets, target -> transformer.nearestCopy(from, target));
    }

    // Node distance checks fold the x/z deltas across the seam.
    @WrapOperation(method = "method_6339", at = @At(value = "INVOKE", target = "Ljava/lang/Math;abs(D)D", ordinal = 0))
    private double toroidal$nodeDistanceX(double dx, Operation<Double> original) {
        WorldFold transformer = toroidal$wrappedTransformer();
        // Ordinal 0 is the first Math.abs call in the method, taken here as the x delta; the
        // absolute value of the folded delta replaces the raw one.
        return transformer == null ? original.call(dx) : Math.abs(SeamDelta.foldX(transformer, dx));
    }

    /**
     * Ordinal 2 is taken as the z delta; the ordinal 1 call is not wrapped and keeps its raw
     * value.
     */
    @WrapOperation(method = "method_6339", at = @At(value = "INVOKE", target = "Ljava/lang/Math;abs(D)D", ordinal = 2))
    private double toroidal$nodeDistanceZ(double dz, Operation<Double> original) {
        WorldFold transformer = toroidal$wrappedTransformer();
        return transformer == null ? original.call(dz) : Math.abs(SeamDelta.foldZ(transformer, dz));
    }

    @WrapOperation(
            method = "method_18053",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z")
    )
    private boolean toroidal$replanRangeThroughSeam(class_2338 changedPos, class_2374 middlePos, double distance, Operation<Boolean> original) {
        // The original range test is replaced entirely; the mob is passed so SeamRange can find
        // its world's wrap.
        return SeamRange.closerToCenterThan(this.field_6684, changedPos, middlePos, distance);
    }

    @Override
    public void toroidal$shiftBy(int shiftX, int shiftZ) {
        // The stored target may be null, so it is shifted only when present.
        if (this.field_20293 != null) {
            this.field_20293 = this.field_20293.method_10069(shiftX, 0, shiftZ);
        }

        this.field_6672 = this.field_6672.method_1031(shiftX, 0.0, shiftZ);
        // A value equal to the zero-vector constant is left as is, so it still compares equal to
        // that constant after a shift.
        if (!class_2382.field_11176.equals(this.field_6680)) {
            this.field_6680 = this.field_6680.method_34592(shiftX, 0, shiftZ);
        }

        // The current path is shifted through PathMixin, which moves its nodes and its stored
        // position by the same amounts.
        if (this.field_6681 != null && !this.field_6681.method_46()) {
            ((NavigationShifter) this.field_6681).toroidal$shiftBy(shiftX, shiftZ);
        }
    }

    @Unique
    private @Nullable WorldFold toroidal$wrappedTransformer() {
        // The mob must implement TransformerSource; a null result makes every hook above defer to
        // the original code.
        return ((TransformerSource) this.field_6684).toroidal$wrappedTransformer();
    }
}
