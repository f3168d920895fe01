/*
 * Wraps the packed-position offset call that steps from a light node to its neighbour in two
 * propagation methods of the two target classes, and folds the neighbour back into bounds. The
 * transformer comes from the engine itself through TransformerHolder, so the targets must
 * implement that interface, as LightEngineMixin does for class_3558.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.TransformerHolder;

import net.minecraft.class_2350;
import net.minecraft.class_3552;
import net.minecraft.class_3572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the neighbour node of each light propagation step back into bounds.
 */
@Mixin({
    class_3552.class,
    class_3572.class
})
public abstract class LightNodeStepMixin {

    // expect = 2 declares the two matching call sites this wrapper is meant to find.
    @WrapOperation(
        method = {
            "method_51531",
            "method_51530"
        },
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2338;method_10060(JLnet/minecraft/class_2350;)J"
        ),
        expect = 2
    )
    private long toroidal$wrapToNode(long node, class_2350 direction, Operation<Long> original) {
        long toNode = original.call(node, direction);
        var transformer = ((TransformerHolder) this).toroidal$transformer();
        // foldBlockNode works on the packed long directly, so no position object is built for each
        // step.
        return transformer.isWrapped() ? transformer.foldBlockNode(toNode) : toNode;
    }
}
