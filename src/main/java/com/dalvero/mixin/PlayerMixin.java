/*
 * Makes the player's block and box reach checks work across the seam when the player has a wrapped
 * transformer. A block check runs on the block's copy nearest the position from method_24515. A
 * box check runs on the target box folded toward the point from method_33571. Without a
 * transformer both pass their arguments through unchanged, and padding is never altered.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Reach checks: measure against the nearest copy of the target block or box.
 */
@Mixin(class_1657.class)
public class PlayerMixin
{
    @WrapMethod(method = "method_56093")
    private boolean toroidal$wrappedBlockReach(class_2338 pos, double padding, Operation<Boolean> original)
    {
        class_1657 player = (class_1657) (Object) this;
        WorldFold fold = ((TransformerSource) player).toroidal$wrappedTransformer();
        // Both hooks read the transformer from the player itself, so it follows the player's
        // current world.
        if (fold == null)
        {
            return original.call(pos, padding);
        }
        // Only the measured position changes; the original method still applies its own distance
        // rule and padding.
        return original.call(fold.nearestCopy(player.method_24515(), pos), padding);
    }

    @WrapMethod(method = "method_56092(Lnet/minecraft/class_238;D)Z")
    private boolean toroidal$wrappedEntityReach(class_238 target, double padding, Operation<Boolean> original)
    {
        class_1657 player = (class_1657) (Object) this;
        WorldFold fold = ((TransformerSource) player).toroidal$wrappedTransformer();
        if (fold == null)
        {
            return original.call(target, padding);
        }
        // foldBox returns a wrapper, and value() takes the folded box out of it.
        return original.call(fold.foldBox(player.method_33571(), target).value(), padding);
    }
}
