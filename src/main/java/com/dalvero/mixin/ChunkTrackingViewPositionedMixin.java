/*
 * Attaches a WorldFold to each class_8604 and uses it when the fold is wrapped. Containment is
 * then tested on the copy nearest the center, and iteration hands out folded positions. The fold
 * starts as WorldFolds.NOOP and changes only through toroidal$setTransformer, which ChunkMapMixin
 * calls on the views it builds. With an unwrapped fold, both hooks leave the original behaviour
 * intact.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.dalvero.accessors.TransformerHolder;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

import java.util.function.Consumer;

import net.minecraft.class_1923;
import net.minecraft.class_8603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives positioned views a fold. On wrapped levels containment is tested
 * against the copy nearest the view center, and iteration yields canonical
 * positions.
 */
@Mixin(class_8603.class_8604.class)
public abstract class ChunkTrackingViewPositionedMixin implements TransformerHolder {

	/**
	 * Views whose fold is never set keep WorldFolds.NOOP.
	 */
	@Unique
	private WorldFold toroidal$transformer = WorldFolds.NOOP;

	@Override
	public WorldFold toroidal$transformer() {
		return this.toroidal$transformer;
	}

	@Override
	public void toroidal$setTransformer(final WorldFold transformer) {
		this.toroidal$transformer = transformer;
	}

	@ModifyReturnValue(method = "method_52359(IIZ)Z", at = @At("RETURN"))
	private boolean toroidal$containsWrapped(final boolean original, final int x, final int z,
			final boolean receiving) {
		final WorldFold transformer = this.toroidal$transformer;
		if (!transformer.isWrapped()) {
			return original;
		}
		// A position the fold reports as over is never contained, whatever its distance from the
		// center.
		if (transformer.isOver(new class_1923(x, z))) {
			return false;
		}
		final class_8603.class_8604 self = (class_8603.class_8604) (Object) this;
		final int radius = self.comp_1575();
		// The original distance test method_52358 is rerun on the copy nearest the center, with
		// the same radius and receiving flag.
		final class_1923 copy = transformer.nearestCopy(self.comp_1574(),
				new class_1923(x, z));
		return class_8603.method_52358(self.comp_1574().field_9181,
				self.comp_1574().field_9180, radius, copy.field_9181, copy.field_9180,
				receiving);
	}

	@Inject(method = "method_52363", at = @At("HEAD"), cancellable = true)
	private void toroidal$forEachWrapped(final Consumer<class_1923> consumer,
			final CallbackInfo info) {
		final WorldFold transformer = this.toroidal$transformer;
		if (!transformer.isWrapped()) {
			return;
		}
		// Cancelling keeps the original iteration from also running after this one.
		info.cancel();
		final class_8603.class_8604 self = (class_8603.class_8604) (Object) this;
		final class_1923 center = self.comp_1574();
		final int viewDistance = self.comp_1575();
		// The scan square reaches one beyond the view distance. For example, center (0,0) and view
		// distance 2 give x and z from -3 to 3, which is 49 candidates, each tested with
		// method_52358.
		final int radius = viewDistance + 1;
		/* Walk the square around the center and hand out canonical positions. */
		for (int x = center.field_9181 - radius; x <= center.field_9181 + radius; x++) {
			for (int z = center.field_9180 - radius; z <= center.field_9180 + radius; z++) {
				if (class_8603.method_52358(center.field_9181, center.field_9180,
						viewDistance, x, z, true)) {
					// Results are not deduplicated, so a canonical position can reach the consumer
					// more than once if the square spans several copies.
					consumer.accept(transformer.fold(new class_1923(x, z)));
				}
			}
		}
	}
}
