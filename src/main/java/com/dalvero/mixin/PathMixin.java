/*
 * Lets a path be translated horizontally: every node in its list is shifted through the same
 * interface, then the stored block position is offset by the same x and z.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.NavigationShifter;

import java.util.List;

import net.minecraft.class_11;
import net.minecraft.class_2338;
import net.minecraft.class_9;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_11.class)
public class PathMixin implements NavigationShifter {
    @Shadow
    @Final
    private List<class_9> field_52;

    @Mutable
    @Shadow
    @Final
    private class_2338 field_20301;

    @Override
    public void toroidal$shiftBy(int shiftX, int shiftZ) {
        // Each node must itself implement NavigationShifter or the cast fails.
        for (class_9 node : this.field_52) {
            ((NavigationShifter) node).toroidal$shiftBy(shiftX, shiftZ);
        }

        this.field_20301 = this.field_20301.method_10069(shiftX, 0, shiftZ);
    }
}
