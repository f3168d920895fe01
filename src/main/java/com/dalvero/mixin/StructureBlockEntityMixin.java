package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2633;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The structure block reports its corner positions in its own frame, taking
 * the copy of each corner nearest to the block.
 */
@Mixin(class_2633.class)
public class StructureBlockEntityMixin
{
    @ModifyReturnValue(method = "method_34276", at = @At("RETURN"))
    private Stream<class_2338> toroidal$cornersInOwnFrame (final Stream<class_2338> corners) //The stream built on the real position.
    {
        final class_2586 self = (class_2586)(Object)this;
        // A null transformer means the world is not wrapped, and the stream is returned untouched.
        final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(self.method_10997());
        if (transformer == null)
        {
            return corners;
        }
        final class_2338 anchor = self.method_11016();
        // The map is lazy, so each corner is folded only when the consumer drains the stream,
        // toward the block's own position.
        return corners.map(pos -> transformer.nearestCopy(anchor, pos));
    }
}
