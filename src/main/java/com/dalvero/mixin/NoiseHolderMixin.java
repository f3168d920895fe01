package com.dalvero.mixin;

import com.dalvero.accessors.ClimateFieldMark;
import com.dalvero.shape.climate.ClimateFields;

import net.minecraft.class_5216;
import net.minecraft.class_6880;
import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Marks a noise as a climate field when its holder is constructed with a climate noise parameter,
 * so generation can recognise it later.
 */
@Mixin(class_6910.class_7270.class)
public class NoiseHolderMixin {
    /**
     * Runs at RETURN, so the holder is fully built before its noise is marked. Only the noise
     * passed to this constructor is marked.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_6880;Lnet/minecraft/class_5216;)V", at = @At("RETURN"))
    private void toroidal$markClimateField(class_6880<class_5216.class_5487> noiseData, class_5216 noise, CallbackInfo callback) {
        // Both checks must pass: the noise implements ClimateFieldMark, and the key from
        // method_40230 is accepted by ClimateFields.isClimate. An empty result leaves the noise
        // unmarked.
        if (noise instanceof ClimateFieldMark mark && noiseData.method_40230().filter(ClimateFields::isClimate).isPresent()) {
            mark.toroidal$markClimateField();
        }
    }
}
