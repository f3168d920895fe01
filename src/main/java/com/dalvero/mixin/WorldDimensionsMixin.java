package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.dalvero.engine.gen.ShapedDimensions;

import net.minecraft.class_2378;
import net.minecraft.class_5363;
import net.minecraft.class_7723;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Two seams in dimension materialisation: the datapack dimensions get their
 * stored shapes restored on the way in, and every resulting dimension is
 * stamped on the way out.
 */
@Mixin(class_7723.class)
public class WorldDimensionsMixin {

    /**
     * Runs at HEAD so the method body only ever sees the dimensions with their stored shapes
     * restored, never the raw datapack argument.
     */
    @ModifyVariable(method = "method_45518",
            at = @At("HEAD"), argsOnly = true)
    private class_2378<class_5363> toroidal$restoreStoredShapes(
            class_2378<class_5363> datapackDimensions) {
        return ShapedDimensions.restoreStoredShapes(
                (class_7723) (Object) this, datapackDimensions);
    }

    /**
     * Stamping at RETURN reaches every dimension in the finished result, not just those passed in.
     */
    @ModifyReturnValue(method = "method_45518",
            at = @At("RETURN"))
    private class_7723.class_7725 toroidal$stampEveryDimension(
            class_7723.class_7725 complete) {
        // The same object goes back; only the dimensions it holds are stamped.
        ShapedDimensions.stampDerived(complete.comp_1017());
        return complete;
    }
}
