/*
 * Changes scheduled-tick storage for a wrapped world. A tick filed at a position outside the
 * bounds is replaced by an equal tick at the folded position, and a clear over an area that
 * crosses the bounds becomes one clear per piece from WorldFold.split. Both hooks do nothing until
 * toroidal$bindLevel has supplied a level. The transformer is then looked up once from that level
 * and cached.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.LevelBindable;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_6757;
import net.minecraft.class_6760;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Files scheduled ticks at their folded position, and clears every copy of an area that crosses the
 * bounds, once the container is bound to its level.
 */
@Mixin(class_6757.class)
public class LevelTicksMixin<T> implements LevelBindable {

    /**
     * Null until toroidal$bindLevel runs; both injections treat null as unbound and leave the
     * original behaviour alone.
     */
    @Unique
    private @Nullable class_3218 toroidal$level;

    /**
     * Filled on first use from toroidal$level by toroidal$transformer and never reset afterwards.
     */
    @Unique
    private WorldFold toroidal$transformer;

    @Override
    public void toroidal$bindLevel(class_3218 level) {
        toroidal$level = level;
    }

    @ModifyVariable(method = "method_39363", at = @At("HEAD"), argsOnly = true)
    private class_6760<T> toroidal$fileTickAtPhysicalPos(class_6760<T> tick) {
        if (toroidal$level == null) return tick;

        var transformer = this.toroidal$transformer();
        if (!transformer.isWrapped()) return tick;

        // Ticks whose position is already in bounds are returned as the same object.
        var pos = tick.comp_253();
        if (!transformer.isOver(pos)) return tick;

        // The rebuilt tick copies every other component in its original order and changes only the
        // position.
        var foldedPos = transformer.fold(pos);
        return new class_6760<>(
            tick.comp_252(),
            foldedPos,
            tick.comp_254(),
            tick.comp_255(),
            tick.comp_256()
        );
    }

    @Inject(method = "method_39380", at = @At("HEAD"), cancellable = true)
    private void toroidal$clearEachCopyOfTheArea(class_3341 area, CallbackInfo ci) {
        if (toroidal$level == null) return;

        var transformer = this.toroidal$transformer();
        if (!transformer.isWrapped() || !transformer.crossesBounds(area)) return;

        // The original clear is cancelled so the area is cleared only through its pieces.
        ci.cancel();

        class_6757<T> self = (class_6757<T>) (Object) this;
        // Each piece goes back through this same method, so this injection runs again for it and
        // only lets it through when it no longer crosses the bounds.
        for (var piece : transformer.split(area)) {
            self.method_39380(piece.value());
        }
    }

    @Unique
    private WorldFold toroidal$transformer() {
        // Callers check toroidal$level for null first, so the lookup always has a level.
        if (toroidal$transformer == null) {
            toroidal$transformer = WorldLoopAttachments.transformerOf(toroidal$level);
        }
        return toroidal$transformer;
    }
}
