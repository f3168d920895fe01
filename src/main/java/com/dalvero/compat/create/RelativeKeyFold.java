/*
 * Keeps block entity keys of the form owner minus partner the short way round by passing them
 * through CreateSeamFold.foldDelta, with the owner as both seat and from end.
 */
package com.dalvero.compat.create;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_3218;

import org.jspecify.annotations.Nullable;

/**
 * Keys that a block entity stores relative to its own position, {@code owner - partner}, kept the short way round:
 * the partner is always the copy nearest the owner.
 */
public final class RelativeKeyFold {

	/** The stored {@code key} of {@code owner}, the short way round. */
	public static class_2338 normalize(class_3218 level, class_2338 owner, class_2338 key) {
		// With from equal to owner, the other end is owner minus key; it is seated near owner
		// before the key is taken again.
		return CreateSeamFold.foldDelta(level, owner, owner, key);
	}

	/** The key {@code rawKey} that {@code owner} computed against {@code partner}, the short way round. */
	public static class_2338 shortWay(@Nullable class_1937 level, class_2338 owner, class_2382 partner, class_2338 rawKey) {
		// The key is folded from rawKey and owner in the same way as normalize.
		return CreateSeamFold.foldDelta(level, owner, owner, rawKey);
	}

	private RelativeKeyFold() {}
}
