/*
 * Serves the block reads of one Create row walk so that the walk stops after going once round a
 * loop. read is called in place of the walk's own world read. On its first call it decides whether
 * the level loops and keeps that decision in the caller's local refs. From then on, each read is
 * recorded under its canonical position, and a later read of another copy of a recorded block
 * returns air, which ends the walk. Outside a loop every read goes straight to the world.
 */
package com.dalvero.compat.create;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jspecify.annotations.Nullable;

/**
 * One walk along a row of blocks on a loop. A row that runs all the way round would never end, so the walk ends where
 * it comes back to another copy of a block it has already read: there it reads air. Each block of the ring is then
 * walked once.
 */
public final class CreateWalkClosure {

	private final WorldFold fold;
	/**
	 * Maps each canonical position to the first raw position read there; an entry is never
	 * replaced.
	 */
	private final Map<class_2338, class_2338> read = new HashMap<>();

	private CreateWalkClosure(WorldFold fold) {
		this.fold = fold;
	}

	/**
	 * The state at {@code pos} as this walk reads it. The walk's closure is worked out on its first read: none outside
	 * a loop, where every read goes to the world.
	 */
	public static class_2680 read(class_1936 world, class_2338 pos, Operation<class_2680> original,
			LocalRef<@Nullable CreateWalkClosure> state, LocalBooleanRef resolved) {
		// state and resolved live in the calling method's locals, so one walk keeps its closure
		// across reads and the next walk starts afresh.
		if (!resolved.get()) {
			WorldFold fold = world instanceof class_1937 level ? WorldLoopAttachments.wrappedTransformerOf(level) : null;
			// Outside a loop the closure stays null, but resolved is still set, so the level is
			// not checked again during this walk.
			state.set(fold == null ? null : new CreateWalkClosure(fold));
			resolved.set(true);
		}
		CreateWalkClosure closure = state.get();
		if (closure != null) {
			// putIfAbsent records the first raw position and returns it on every later read of the
			// same block.
			class_2338 first = closure.read.putIfAbsent(closure.fold.fold(pos), pos);
			// Example on a loop 64 blocks wide on x: after a read at x 0, a read at x 64 returns
			// air, while reading x 0 again still goes to the world.
			if (first != null && !first.equals(pos)) return class_2246.field_10124.method_9564();
		}
		return original.call(world, pos);
	}
}
