package com.dalvero.compat.create.mixin;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.dalvero.client.engine.SyncedTagFold;

import net.minecraft.class_2487;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Positions in the tag a {@link SmartBlockEntity} reads are folded into this block entity's own frame
 * before the read, via {@link SyncedTagFold#inFrameOf}.
 */
@Mixin(value = SmartBlockEntity.class, remap = false)
public class SmartBlockEntitySyncedTagMixin {

    /**
     * The tag argument is replaced at the head, so everything either read does uses the folded
     * tag.
     */
    @ModifyVariable(
        method = { "method_11014", "readClient" }, // vanilla read + Create's client sync read
        at = @At("HEAD"), argsOnly = true)
    private class_2487 toroidal$foldSyncedPositionsIntoOwnFrame(class_2487 tag) {
        // The cast through Object lets the fold use this block entity as the frame.
        return SyncedTagFold.inFrameOf((class_2586) (Object) this, tag);
    }
}
