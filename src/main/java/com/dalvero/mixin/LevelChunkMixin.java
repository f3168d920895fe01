package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.RelocatableBlockEntity;
import com.dalvero.client.engine.SyncedTagFold;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.ChunkSeat;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The world-loop mapping must apply where block entities &lt;-&gt; positions are bound, or wrapped-position block
 * entities are unreachable. This wraps the position argument (and the identity the entity thinks it has) at each
 * binding point of the chunk.
 */
@Mixin(class_2818.class)
public class LevelChunkMixin {

	@Shadow @Final private class_1937 field_12858;

	@ModifyVariable(method = "method_12010(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Z)Lnet/minecraft/class_2680;",
	                at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapWrittenPos(class_2338 pos) {
		// Folding at HEAD means the write lands at the canonical position, however far around the
		// loop the caller was.
		return toroidal$wrap(pos);
	}

	@ModifyVariable(method = "method_12201(Lnet/minecraft/class_2338;Lnet/minecraft/class_2818$class_2819;)Lnet/minecraft/class_2586;",
	                at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapQueriedPos(class_2338 pos) {
		// Queries are folded the same way as writes, so a block entity stored under a folded
		// position is found again.
		return toroidal$wrap(pos);
	}

	/**
	 * Removal folds its position too; otherwise it would miss the entry that a folded write
	 * created.
	 */
	@ModifyVariable(method = "method_12041", at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapRemovedPos(class_2338 pos) {
		return toroidal$wrap(pos);
	}

	@ModifyVariable(method = "method_20598", at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapSavedPos(class_2338 pos) {
		// The saved position is folded like every other binding point, keeping it consistent with
		// the stored keys.
		return toroidal$wrap(pos);
	}

	/**
	 * The block entity's own position is moved as well, because the chunk binds it by that
	 * position, not by an argument.
	 */
	@Inject(method = "method_12007", at = @At("HEAD"))
	private void toroidal$wrapBlockEntityIdentity(class_2586 blockEntity, CallbackInfo ci) {
		WorldFold transformer = WorldLoopAttachments.transformerOf(field_12858);
		// Unlike toroidal$wrap, this never consults the client bounds transformer; an unwrapped
		// level leaves the identity alone.
		if (!transformer.isWrapped()) return;
		class_2338 pos = blockEntity.method_11016();
		// Positions that isOver does not flag keep their identity, so only those are relocated.
		if (!transformer.isOver(pos)) return;
		((RelocatableBlockEntity) blockEntity).toroidal$relocate(transformer.fold(pos));
	}

	/** The synced update tag carries raw stored positions; seat them in the block entity's frame before the tag is
	 *  handled. Two targets: the lambda and the method it may be compiled into. */
	@WrapOperation(method = {"lambda$replaceWithPacketData$3", "method_31716"},
	               at = {
	               	@At(value = "INVOKE", target = "Lnet/minecraft/class_2586;handleUpdateTag(Lnet/minecraft/class_2487;"
	                                               + "Lnet/minecraft/class_7225$class_7874;)V"),
	               	@At(value = "INVOKE", target = "Lnet/minecraft/class_2586;method_58690(Lnet/minecraft/class_2487;"
	                                               + "Lnet/minecraft/class_7225$class_7874;)V"),
	               })
	private void toroidal$seatSyncedPositions(class_2586 blockEntity, class_2487 tag,
	                                          class_7225.class_7874 registries, Operation<Void> original) {
		// The tag is rewritten before the original call, so the handler only ever reads positions
		// in the block entity's frame.
		original.call(blockEntity, SyncedTagFold.inFrameOf(blockEntity, tag), registries);
	}

	/** Folds the position with the level's transformer when wrapped; otherwise seats it onto this chunk through the
	 *  client bounds transformer, if there is one. */
	@Unique
	private class_2338 toroidal$wrap(class_2338 pos) {
		WorldFold transformer = WorldLoopAttachments.transformerOf(field_12858);
		// The level's own fold takes precedence; the client bounds transformer is only reached on
		// an unwrapped level.
		if (transformer.isWrapped()) return transformer.fold(pos);

		WorldFold clientBounds = WorldLoopAttachments.wrappedClientBoundsTransformerOf(field_12858);
		// With neither transformer present, the position passes through unchanged.
		if (clientBounds == null) return pos;
		return ChunkSeat.onto(clientBounds, ((class_2818) (Object) this).method_12004(), pos);
	}
}
