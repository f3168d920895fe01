package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.accessors.NavigationShifter;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Seam correctness for mob movement. {@code method_6239(double, double, double, double)}
 * sets the position the mob wants to move to; folding it to the nearest wrap copy makes
 * the mob walk across the seam when that is the shorter way.
 */
@Mixin(class_1335.class)
public class MoveControlMixin implements NavigationShifter {
    /**
     * The shifted fields are X and Z only. The wanted Y is never shifted.
     */
    @Shadow @Final protected class_1308 field_6371;
    @Shadow protected double field_6370;
    @Shadow protected double field_6367;

    /**
     * Wrapping the whole method means every caller's wanted position is folded, whatever its
     * source. speedModifier passes through unchanged.
     */
    @WrapMethod(method = "method_6239")
    private void toroidal$wantedPositionThroughSeam(double x, double y, double z, double speedModifier,
                                                    Operation<Void> original) {
        class_243 nearest = SeamSteering.nearestCopy(field_6371, new class_243(x, y, z));
        original.call(nearest.field_1352, nearest.field_1351, nearest.field_1350, speedModifier);
    }

    /**
     * Moves the wanted position along with a navigation shift.
     */
    @Override
    public void toroidal$shiftBy(int shiftX, int shiftZ) {
        // Shifts are whole blocks, matching the integer shift applied to path nodes.
        field_6370 += shiftX;
        field_6367 += shiftZ;
    }
}
