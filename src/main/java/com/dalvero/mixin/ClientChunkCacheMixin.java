/*
 * Wraps method_2857 so that a chunk lookup returning null or field_3676 can be retried at another
 * copy of the position. A retry happens only for the client's current level, and only when
 * ClientFrame.heldCopy names a different held position. The lookup is then repeated there with the
 * caller's arguments.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.client.engine.ClientFrame;

import net.minecraft.class_1923;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_631;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * When a chunk lookup misses, falls back to the copy of that position the
 * client currently holds.
 */
@Mixin(class_631.class)
public class ClientChunkCacheMixin {

	@Shadow @Final private class_638 field_16525;
	@Shadow @Final private class_2818 field_3676;

	@WrapMethod(method = "method_2857(IILnet/minecraft/class_2806;Z)"
			+ "Lnet/minecraft/class_2818;")
	private @Nullable class_2818 toroidal$heldChunk(final int chunkX, final int chunkZ,
			final class_2806 status, final boolean loadOrGenerate,
			final Operation<@Nullable class_2818> original) {
		final class_2818 chunk = original.call(chunkX, chunkZ, status, loadOrGenerate);
		// field_3676 counts as a miss, just as null does.
		if (chunk != null && chunk != this.field_3676) {
			return chunk;
		}
		/* Only fall back for the cache of the level the client is currently in. */
		if (this.field_16525 != class_310.method_1551().field_1687) {
			return chunk;
		}
		final class_1923 raw = new class_1923(chunkX, chunkZ);
		// Each candidate is probed with loadOrGenerate false, and any non-null result counts as
		// held.
		final class_1923 held = ClientFrame
				.heldCopy(raw, pos -> original.call(pos.field_9181, pos.field_9180,
						status, false) != null);
		// When no different held copy exists, the first result (null or field_3676) is returned
		// unchanged.
		if (held != null && !held.equals(raw)) {
			return original.call(held.field_9181, held.field_9180, status, loadOrGenerate);
		}
		return chunk;
	}
}
