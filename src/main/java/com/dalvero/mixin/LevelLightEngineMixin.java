/*
 * Cancels light-engine updates at their head when the target chunk lies over the bounds of a
 * wrapped fold, covering block checks, light sources, enabling, retention and section status and
 * data. Every hook reduces its position to chunk x and z and asks one fold, resolved on first use
 * and cached on the engine.
 */
package com.dalvero.mixin;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2804;
import net.minecraft.class_3568;
import net.minecraft.class_4076;
import net.minecraft.class_5539;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Light requests over chunks the wrapped fold claims as phantom are cancelled, so no light is propagated there.
 */
@Mixin(class_3568.class)
public class LevelLightEngineMixin {

	/**
	 * The engine's chunk getter; only when it is a level does the engine adopt that level's fold.
	 */
	@Shadow @Final protected class_5539 field_27339;
	/**
	 * Null until the first phantom check; afterwards the first resolved fold is kept and never
	 * looked up again.
	 */
	@Unique private @Nullable WorldFold toroidal$transformer;

	@Inject(method = "method_15513", at = @At("HEAD"), cancellable = true)
	private void toroidal$skipPhantomBlock(class_2338 pos, CallbackInfo ci) {
		// Block coordinates become chunk coordinates, e.g. x = 37 gives chunk 2 and x = -1 gives
		// chunk -1.
		int chunkX = class_4076.method_18675(pos.method_10263());
		int chunkZ = class_4076.method_18675(pos.method_10260());
		if (toroidal$isPhantom(chunkX, chunkZ)) ci.cancel();
	}

	@Inject(method = "method_51471", at = @At("HEAD"), cancellable = true)
	private void toroidal$skipPhantomSources(class_1923 pos, CallbackInfo ci) {
		if (toroidal$isPhantom(pos)) ci.cancel();
	}

	@Inject(method = "method_15512", at = @At("HEAD"), cancellable = true)
	private void toroidal$skipPhantomEnable(class_1923 pos, boolean enable, CallbackInfo ci) {
		if (toroidal$isPhantom(pos)) ci.cancel();
	}

	@Inject(method = "method_20601", at = @At("HEAD"), cancellable = true)
	private void toroidal$skipPhantomRetain(class_1923 pos, boolean retain, CallbackInfo ci) {
		if (toroidal$isPhantom(pos)) ci.cancel();
	}

	@Inject(method = "method_15551", at = @At("HEAD"), cancellable = true)
	private void toroidal$skipPhantomSection(class_4076 pos, boolean sectionEmpty, CallbackInfo ci) {
		// Section positions already carry chunk x and z; the section y is ignored, so every
		// section of a phantom column is skipped.
		if (toroidal$isPhantom(pos.method_18674(), pos.method_18687())) ci.cancel();
	}

	@Inject(method = "method_15558", at = @At("HEAD"), cancellable = true)
	private void toroidal$skipPhantomSectionData(class_1944 layer, class_4076 pos, @Nullable class_2804 data, CallbackInfo ci) {
		if (toroidal$isPhantom(pos.method_18674(), pos.method_18687())) ci.cancel();
	}

	@Unique
	private boolean toroidal$isPhantom(class_1923 pos) {
		WorldFold transformer = toroidal$transformer();
		// isWrapped is tested first, so isOver is consulted only on wrapped folds.
		return transformer.isWrapped() && transformer.isOver(pos);
	}

	@Unique
	private boolean toroidal$isPhantom(int chunkX, int chunkZ) {
		WorldFold transformer = toroidal$transformer();
		// Wraps the raw coordinates in a chunk position to reuse the same isOver test as the
		// overload above.
		return transformer.isWrapped() && transformer.isOver(new class_1923(chunkX, chunkZ));
	}

	/** Resolved lazily on first use; engines not backed by a level get the no-op fold. */
	@Unique
	private WorldFold toroidal$transformer() {
		if (toroidal$transformer == null) {
			toroidal$transformer = field_27339 instanceof class_1937 level
			    ? WorldLoopAttachments.transformerOf(level)
			    : WorldFolds.NOOP;
		}
		return toroidal$transformer;
	}
}
