/*
 * Lets block entities be moved and rekeyed. toroidal$relocate overwrites the stored position.
 * After the level is set, entities implementing SeamKeyedBlockEntity rekey their stored positions.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.RelocatableBlockEntity;
import com.dalvero.accessors.SeamKeyedBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2586.class)
public class BlockEntityMixin implements RelocatableBlockEntity {

    @Override
    public void toroidal$relocate(class_2338 pos) {
        // Stores pos.method_10062() rather than pos itself.
        this.field_11867 = pos.method_10062();
    }

    @Mutable @Shadow @Final protected class_2338 field_11867;

    // Once the level is set, rekey any stored positions
    @Inject(method = "method_31662", at = @At("TAIL"))
    private void toroidal$rekeyStoredPositions(class_1937 level, CallbackInfo ci) {
        // Entities that do not implement SeamKeyedBlockEntity are left untouched.
        if (this instanceof SeamKeyedBlockEntity keyed) {
            keyed.toroidal$rekey();
        }
    }

}
