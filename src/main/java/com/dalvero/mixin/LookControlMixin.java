/*
 * Redirects the look-at call so the mob looks at the nearest copy of the requested point. Through
 * NavigationShifter, it also lets other code move the stored look target by whole-number X and Z
 * offsets.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.accessors.NavigationShifter;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1308;
import net.minecraft.class_1333;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1333.class)
public class LookControlMixin implements NavigationShifter {

    @Shadow
    @Final
    protected class_1308 field_6361;

    @Shadow
    protected double field_6364;
    @Shadow
    protected double field_6362;

    @WrapMethod(method = "method_6230(DDDFF)V")
    private void toroidal$lookThroughSeam(
        double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle,
        Operation<Void> original
    ) {
        var lookPos = SeamSteering.nearestCopy(field_6361, new class_243(x, y, z));
        // Only X and Z come from the nearest copy; the original Y is kept, and the rotation limits
        // pass through.
        original.call(lookPos.field_1352, y, lookPos.field_1350, yMaxRotSpeed, xMaxRotAngle);
    }

    @Override
    public void toroidal$shiftBy(int shiftX, int shiftZ) {
        // Adds the offsets to the two shadowed stored coordinates, leaving every other look state
        // untouched.
        field_6364 += shiftX;
        field_6362 += shiftZ;
    }
}
