/*
 * Makes block-collision iteration fetch chunks through the level's wrapped fold. The constructor
 * hook stores the level's wrapped transformer in a per-instance field. The computeNext wrapper
 * reads it to fold each requested chunk column before the vanilla chunk lookup runs. With no
 * transformer the lookup is unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import java.util.function.BiFunction;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1941;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_265;
import net.minecraft.class_5329;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// While computing collisions near a world border, BlockCollisions may access chunks outside the level bounds
@Mixin(class_5329.class)
public abstract class BlockCollisionsMixin {

    /**
     * Set once at the end of construction and only read afterward; null means chunk lookups are
     * not folded.
     */
    @Unique
    private @Nullable WorldFold toroidal$transformer;

    // Resolve the level's wrapped transformer once per collision iteration; null for non-level getters
    @Inject(method = "<init>(Lnet/minecraft/class_1941;Lnet/minecraft/class_1297;Lnet/minecraft/class_238;ZLjava/util/function/BiFunction;)V",
            at = @At("RETURN"))
    private void toroidal$resolveTransformer(class_1941 collisionGetter, class_1297 entity, class_238 box,
            boolean onlySuffocatingBlocks,
            BiFunction<class_2338.class_2339, class_265, ?> resultProvider, CallbackInfo ci) {
        // A getter that is not a class_1937 gets null, so the wrapper below treats it as
        // unwrapped.
        this.toroidal$transformer =
                collisionGetter instanceof class_1937 level
                        ? WorldLoopAttachments.wrappedTransformerOf(level) : null;
    }

    // Fetch the chunk of the folded column
    @WrapOperation(method = "computeNext",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_5329;method_29283(II)Lnet/minecraft/class_1922;"))
    private class_1922 toroidal$chunkThroughSeam(class_5329<?> self, int x, int z,
            Operation<class_1922> original) {
        WorldFold transformer = this.toroidal$transformer;
        if (transformer == null) {
            return original.call(self, x, z);
        }
        // x and z are packed with y 0 into a long block key so foldBlockNode can fold them; only
        // the folded x and z are read back, and y is discarded.
        long folded = transformer.foldBlockNode(class_2338.method_10064(x, 0, z));
        return original.call(self, class_2338.method_10061(folded), class_2338.method_10083(folded));
    }
}
