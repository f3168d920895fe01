/*
 * Folds path-type cache keys once a level is bound, so every copy of a block maps to one entry.
 * The key computation is wrapped in both the lookup and the invalidation method. require = 2 makes
 * the injection fail unless both call sites are found.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.LevelBindable;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_9315;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_9315.class)
public class PathTypeCacheMixin implements LevelBindable {
    /**
     * Null until toroidal$bindLevel is called; while null, the raw key is used unchanged.
     */
    @Unique
    private @Nullable class_3218 toroidal$level;

    @Override
    public void toroidal$bindLevel(class_3218 level) {
        this.toroidal$level = level;
    }

    // Cache keys are folded to the physical block, so all copies of a block share one entry.
    @WrapOperation(method = {
            "method_57618(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)Lnet/minecraft/class_7;",
            "method_57620(Lnet/minecraft/class_2338;)V"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10063()J"), require = 2)
    private long toroidal$keyThePhysicalBlock(class_2338 pos, Operation<Long> original) {
        long key = original.call(pos);
        class_3218 level = this.toroidal$level;
        // This uses transformerOf rather than the wrapped-only lookup, so folding runs for any
        // bound level, not only wrapped ones.
        return level == null ? key : WorldLoopAttachments.transformerOf(level).foldBlockNode(key);
    }
}
