/*
 * Wraps the structure manager's per-chunk start query. Inside a generation region of a wrapped
 * dimension, each start from the original query is replaced by its copy framed toward the asking
 * chunk. FramedStructureStart.toroidal$framedToward, implemented on each start, picks and builds
 * that copy, and any start for which it returns null is dropped. Outside generation regions, in
 * unwrapped dimensions, or when nothing matched, the original list is returned untouched.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.accessors.FramedStructureStart;
import com.dalvero.accessors.LevelHolder;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1923;
import net.minecraft.class_1936;
import net.minecraft.class_3195;
import net.minecraft.class_3233;
import net.minecraft.class_3449;
import net.minecraft.class_5138;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Presents a chunk's structure starts in that chunk's nearest frame, so every
 * consumer sees them where that frame's blocks stand.
 */
@Mixin(class_5138.class)
public class StructureManagerMixin
{
    /**
     * The world this manager reads through; framing happens only when it is a class_3233.
     */
    @Shadow
    @Final
    private class_1936 field_24404;

    @WrapMethod(method = "method_41035(Lnet/minecraft/class_1923;Ljava/util/function/Predicate;)Ljava/util/List;")
    private List<class_3449> toroidal$startsInTheAskingChunksFrame (final class_1923 pos, //The asking chunk.
                                                                    final Predicate<class_3195> matcher, //The type gate.
                                                                    final Operation<List<class_3449>> original) //The frame-blind query.
    {
        final List<class_3449> starts = original.call(pos, matcher);
        if (!(field_24404 instanceof class_3233 level))
        {
            return starts; //Only generation regions are framed.
        }
        // The region's backing level, reached through LevelHolder, decides whether the dimension
        // is wrapped.
        final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(((LevelHolder)(Object)level).toroidal$level());
        if (transformer == null || starts.isEmpty())
        {
            return starts; //An unwrapped dimension has nothing to align.
        }
        final List<class_3449> framed = new ArrayList<>(starts.size());
        for (final class_3449 start : starts)
        {
            // A null result drops the start, so the returned list can be shorter than the original
            // one.
            final class_3449 toward = ((FramedStructureStart)start).toroidal$framedToward(level, transformer, pos);
            if (toward != null)
            {
                framed.add(toward);
            }
        }
        // A new list is returned and the original list is left unmodified.
        return framed;
    }
}
