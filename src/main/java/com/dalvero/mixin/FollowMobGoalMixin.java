/*
 * In the follow goal's tick, X and Z reads on any mob other than the goal's own mob become the
 * coordinates of that mob's copy nearest the goal's mob. Reads of the goal's own mob pass through
 * unchanged. The look control's wanted X and Z are also swapped for the copy of the point (wanted
 * X, own Y, wanted Z) nearest the goal's mob. Each axis is worked out by its own nearestCopy call
 * from the same full position, so X and Z come from the same copy.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1308;
import net.minecraft.class_1333;
import net.minecraft.class_1348;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The follower measures distance to the followed mob and aims its head at its look target
 * directly; both are read from the copies nearest the follower.
 */
@Mixin(class_1348.class)
public class FollowMobGoalMixin {

    /**
     * The mob running the goal. Reads on this exact instance are left alone, and every copy is
     * chosen relative to it.
     */
    @Shadow @Final private class_1308 field_6432;

    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23317()D"))
    private double toroidal$followedXThroughSeam(class_1308 read, Operation<Double> original) {
        double x = original.call(read);
        // Compared by identity: only the goal's own mob keeps its raw X. Any other mob's X comes
        // from its whole position, folded towards the goal's mob.
        return read == this.field_6432 ? x : SeamSteering.nearestCopy(this.field_6432, read.method_19538()).field_1352;
    }

    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23321()D"))
    private double toroidal$followedZThroughSeam(class_1308 read, Operation<Double> original) {
        double z = original.call(read);
        // Same rule as the X hook, keeping the Z of the same nearest copy.
        return read == this.field_6432 ? z : SeamSteering.nearestCopy(this.field_6432, read.method_19538()).field_1350;
    }

    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1333;method_6225()D"))
    private double toroidal$wantedLookXThroughSeam(class_1333 lookControl, Operation<Double> original) {
        // The wanted Z here is a direct call made outside method_6268, so it is not wrapped and
        // returns the raw value. The point is built from raw values on both axes.
        return this.toroidal$wantedNearTheMob(original.call(lookControl), lookControl.method_6228()).field_1352;
    }

    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1333;method_6228()D"))
    private double toroidal$wantedLookZThroughSeam(class_1333 lookControl, Operation<Double> original) {
        // As with X, the raw wanted X is read directly, so both hooks fold the same raw point.
        return this.toroidal$wantedNearTheMob(lookControl.method_6225(), original.call(lookControl)).field_1350;
    }

    /**
     * The look target's copy nearest the follower.
     */
    @Unique
    private class_243 toroidal$wantedNearTheMob(double wantedX, double wantedZ) {
        // The goal's mob's own Y completes the point, so only the horizontal wanted coordinates
        // come from the look control.
        return SeamSteering.nearestCopy(this.field_6432,
                new class_243(wantedX, this.field_6432.method_23318(), wantedZ));
    }
}
