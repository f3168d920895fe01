/*
 * Intercepts class_8603's static method_52360 when both views are positioned and the new view
 * carries a wrapped fold, reporting entering and leaving chunks as canonical positions. In every
 * other case the original comparison runs. ChunkViewSweep.between chooses between two outcomes: a
 * single box scanned position by position, or a full leave of the old view followed by a full
 * enter of the new one.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.TransformerHolder;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.ChunkViewSweep;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.function.Consumer;

import net.minecraft.class_1923;
import net.minecraft.class_8603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * On wrapped levels the difference between two positioned views is computed
 * on canonical chunk positions.
 */
@Mixin(class_8603.class)
public interface ChunkTrackingViewMixin {

	@Inject(method = "method_52360", at = @At("HEAD"), cancellable = true)
	private static void toroidal$differenceWrapped(final class_8603 oldView,
			final class_8603 newView, final Consumer<class_1923> onEnter,
			final Consumer<class_1923> onLeave, final CallbackInfo info) {
		// A view that is not positioned falls back to the original method.
		if (!(oldView instanceof class_8603.class_8604 oldPositioned)
				|| !(newView instanceof class_8603.class_8604 newPositioned)) {
			return;
		}
		// Only the new view's fold is read; the old view's fold is never checked.
		final WorldFold transformer = ((TransformerHolder) (Object) newPositioned).toroidal$transformer();
		if (!transformer.isWrapped()) {
			return;
		}
		// Cancelling before the equality test means equal views report no changes at all.
		info.cancel();
		if (oldPositioned.equals(newPositioned)) {
			return;
		}
		final ChunkViewSweep sweep = ChunkViewSweep.between(transformer,
				oldPositioned.comp_1574(), oldPositioned.comp_1575(),
				newPositioned.comp_1574(), newPositioned.comp_1575());
		if (sweep instanceof ChunkViewSweep.OverBoth both) {
			// Positions are deduplicated by their packed method_8324 key after folding.
			final LongSet visited = new LongOpenHashSet();
			for (int x = both.minX(); x <= both.maxX(); x++) {
				for (int z = both.minZ(); z <= both.maxZ(); z++) {
					final class_1923 folded = transformer.fold(new class_1923(x, z));
					if (visited.add(folded.method_8324())) {
						/* Each canonical position is compared once, however
						 * many copies of it fall in the box. */
						final boolean seen = oldPositioned.method_52356(folded.field_9181, folded.field_9180);
						final boolean sees = newPositioned.method_52356(folded.field_9181, folded.field_9180);
						// A position that was visible and still is, or invisible and still is,
						// produces no callback.
						if (seen != sees) {
							if (sees) {
								onEnter.accept(folded);
							} else {
								onLeave.accept(folded);
							}
						}
					}
				}
			}
			return;
		}
		/* Otherwise the whole old view leaves and the whole new view enters. */
		oldPositioned.method_52363(onLeave);
		newPositioned.method_52363(onEnter);
	}
}
