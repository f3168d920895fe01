/*
 * Two hooks on the biome fill method share its level argument and its local region. The first runs
 * just before the region's first method_35414 call: if SeamCommandErrors gives a refusal for the
 * region, the method ends and returns that error. The second wraps each per-chunk fill. In a
 * wrapped world where the region's min or max is over the bounds on X or Z, the chunk gets a
 * resolver that moves quart coordinates on those axes into the region's frame before asking the
 * real resolver. Otherwise the chunk fills as normal.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.core.WorldLoopBounds;
import com.dalvero.core.WrapDomain;
import com.dalvero.engine.seam.SeamCommandErrors;

import net.minecraft.class_2350;
import net.minecraft.class_2791;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6780;
import net.minecraft.class_7926;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * {@code /fillbiome} refuses regions that are ambiguous across the seam. For a region that leaves
 * the world on an axis, the biome resolver is asked about quarts translated into the region's
 * frame, so the filled chunks take the biomes the region meant for them.
 */
@Mixin(class_7926.class)
public class FillBiomeCommandMixin {

    /**
     * Cancellable, so setting a return value skips the rest of the method, including that first
     * method_35414 call and every fill.
     */
    @Inject(method = "method_55340(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;Lnet/minecraft/class_6880;Ljava/util/function/Predicate;Ljava/util/function/Consumer;)Lcom/mojang/datafixers/util/Either;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3341;method_35414()I",
                    ordinal = 0),
            cancellable = true)
    private static void toroidal$refuseRegionAcrossSeam(CallbackInfoReturnable<Either<Integer,
            CommandSyntaxException>> cir, @Local(argsOnly = true) class_3218 level,
                                                        @Local class_3341 region) {
        // The level's transformer is passed as found, including when it is null.
        CommandSyntaxException refusal = SeamCommandErrors.refusalForAmbiguousRegion(
                WorldLoopAttachments.wrappedTransformerOf(level), region);
        // A null result means nothing about the region needs refusing, so the command goes on
        // unchanged.
        if (refusal == null) {
            return;
        }
        // The method's result is an Either of count or exception, so the refusal goes in its right
        // side.
        cir.setReturnValue(Either.right(refusal));
    }

    @WrapOperation(method = "method_55340(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;Lnet/minecraft/class_6880;Ljava/util/function/Predicate;Ljava/util/function/Consumer;)Lcom/mojang/datafixers/util/Either;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_38257(Lnet/minecraft/class_6780;Lnet/minecraft/class_6544$class_6552;)V"))
    private static void toroidal$fillInTheRegionsFrame(class_2791 chunk, class_6780 resolver,
                                                       class_6544.class_6552 sampler,
                                                       Operation<Void> original,
                                                       @Local(argsOnly = true) class_3218 level,
                                                       @Local class_3341 region) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        // In a level that isn't wrapped, each chunk is filled with the original resolver.
        if (transformer == null) {
            original.call(chunk, resolver, sampler);
            return;
        }
        // Each axis is judged on its own: only an axis where one end of the region lies over the
        // world's bounds has its quarts translated.
        boolean foldX = toroidal$leavesTheWorld(transformer.bounds().x(),
                region.method_35415(), region.method_35418());
        boolean foldZ = toroidal$leavesTheWorld(transformer.bounds().z(),
                region.method_35417(), region.method_35420());
        // A region inside the bounds on both axes needs no translation and keeps the original
        // resolver.
        if (!foldX && !foldZ) {
            original.call(chunk, resolver, sampler);
            return;
        }

        // The region's minimum on each axis is the anchor that wrapFrom wraps quarts towards.
        int regionMinX = region.method_35415();
        int regionMinZ = region.method_35417();
        // The wrapper rewrites only X and Z; Y and the sampler pass straight to the real resolver.
        // The block domain is looked up again on every query.
        class_6780 inFrame = (quartX, quartY, quartZ, resolverSampler) -> resolver.method_38109(
                foldX ? toroidal$quartInRegionsFrame(
                        transformer.blockDomain(class_2350.class_2351.field_11048),
                        regionMinX, quartX) : quartX,
                quartY,
                foldZ ? toroidal$quartInRegionsFrame(
                        transformer.blockDomain(class_2350.class_2351.field_11051),
                        regionMinZ, quartZ) : quartZ,
                resolverSampler);
        // The chunk fills through the wrapper, so every quart it asks about is read in the
        // region's frame.
        original.call(chunk, inFrame, sampler);
    }

    @Unique
    private static boolean toroidal$leavesTheWorld(WorldLoopBounds.AxisBounds axis, int minCoord,
                                                   int maxCoord) {
        // Both ends are tested, so a region is treated as leaving the world when either its min or
        // its max is over the axis.
        return axis.isOver(minCoord) || axis.isOver(maxCoord);
    }

    /**
     * Shifts the quart by the same amount that wraps its block into the region's frame.
     */
    @Unique
    private static int toroidal$quartInRegionsFrame(WrapDomain domain, int regionMinCoord, int quart) {
        // The quart is turned into a block coordinate so that wrapFrom can work in block units.
        int block = class_5742.method_33101(quart);
        // The block is wrapped towards the region's minimum on this axis.
        int inFrame = domain.wrapFrom(regionMinCoord, block);
        // Only the shift is turned back into quarts and added, so the quart's own offset is kept
        // and just moved by the same wrap.
        return quart + class_5742.method_33100(inFrame - block);
    }
}
