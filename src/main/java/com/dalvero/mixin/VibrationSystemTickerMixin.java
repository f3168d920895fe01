package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamRange;

import java.util.Optional;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5716;
import net.minecraft.class_8514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Two corrections on the vibration ticker:
 *
 * <ul>
 *   <li>The receive distance in {@code method_51405} is the seam-aware distance between the two block positions.</li>
 *   <li>The destination re-resolved in {@code method_51409} is moved to its nearest copy as seen from the origin
 *       ({@link #toroidal$reloadDestThroughSeam}). An empty destination is returned unchanged, and so is one that
 *       needs no move.</li>
 * </ul>
 */
@Mixin(class_8514.class_8517.class)
public interface VibrationSystemTickerMixin {
    @WrapOperation(method = "method_51405", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_8514$class_8516;method_51402(Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;)F"))
    private static float toroidal$receiveDistThroughSeam(class_2338 origin, class_2338 dest, Operation<Float> original, @Local(argsOnly = true) class_3218 level) {
        // The cast to float matches the wrapped method's return type. The original distance is
        // never computed.
        return (float) Math.sqrt(SeamRange.sqr(level, origin, dest));
    }

    /**
     * origin is the first class_243 local in method_51409 at this call site. If a class_243 local
     * is added before it, a different value binds.
     */
    @WrapOperation(method = "method_51409", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5716;method_32956(Lnet/minecraft/class_1937;)Ljava/util/Optional;"))
    private static Optional<class_243> toroidal$reloadDestThroughSeam(class_5716 positionSource, class_1937 level, Operation<Optional<class_243>> original, @Local(ordinal = 0) class_243 origin) {
        Optional<class_243> destination = original.call(positionSource, level);
        // There is no position to move, so the empty Optional goes back as it is.
        if (destination.isEmpty()) {
            return destination;
        }
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        class_243 folded = NearestCopy.toward(transformer, origin, destination.get());
        // This is an identity check. If the copy is the same object as the destination, the
        // original Optional is reused; otherwise a new Optional wraps the copy.
        return folded == destination.get() ? destination : Optional.of(folded);
    }
}
