package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.NearestCopy;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Decides whether a tracked entity is near enough to a player to be tracked. Two corrections:
 *
 * <ul>
 *   <li>The offset {@code player - entity} is taken from the player's nearest through-the-seam copy as seen from the
 *       entity, so the raw entity position stays the subtrahend.</li>
 *   <li>The chunk-tracked test is asked about the folded chunk of the given coordinates. When the entity's level has no
 *       fold, the raw chunk is passed through.</li>
 * </ul>
 */
@Mixin(targets = "net/minecraft/class_3898$class_3208")
public class TrackedEntityMixin {
    /**
     * The entity that owns this tracking entry. Its fold is the one used for both the position and
     * the chunk corrections below.
     */
    @Shadow
    @Final
    class_1297 field_18247;

    @WrapOperation(method = "method_18736", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1020(Lnet/minecraft/class_243;)Lnet/minecraft/class_243;"))
    private class_243 toroidal$deltaThroughSeam(class_243 playerPosition, class_243 entityPosition, Operation<class_243> original) {
        WorldFold transformer = ((TransformerSource) this.field_18247).toroidal$wrappedTransformer();
        // The wrapped call is playerPosition.method_1020(entityPosition). Only the receiver is
        // swapped for the player's nearest copy, so the argument order and the sign of the offset
        // stay the same.
        return original.call(NearestCopy.toward(transformer, entityPosition, playerPosition), entityPosition);
    }

    @WrapOperation(method = "method_18736", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3898;method_52345(Lnet/minecraft/class_3222;II)Z"))
    private boolean toroidal$trackPhysicalChunk(class_3898 chunkMap, class_3222 player, int chunkX, int chunkZ, Operation<Boolean> original) {
        WorldFold transformer = ((TransformerSource) this.field_18247).toroidal$wrappedTransformer();
        if (transformer == null) {
            return original.call(chunkMap, player, chunkX, chunkZ);
        }
        // The chunk X and Z are packed into one key, folded, and unpacked again, so both
        // coordinates come from the same folded key.
        long folded = transformer.foldChunkKey(class_1923.method_8331(chunkX, chunkZ));
        return original.call(chunkMap, player, class_1923.method_8325(folded), class_1923.method_8332(folded));
    }
}
