/*
 * Gathers the seam arithmetic that Create's machines, trains and contraptions go through. Each
 * method first picks a fold: from a level through foldOf, from a dimension of the running server,
 * or from a level's own server with the running server as fallback. It then folds, seats or
 * measures with that fold. The dimension forms return their input when the dimension has no loop,
 * and the level forms use the open-world fold when no level is given.
 */
package com.dalvero.compat.create;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.level.CurrentServer;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

/**
 * The seam as Create's machines and trains meet it: positions they store are canonical, positions they compare are
 * taken at the copy nearest the one they are compared with, and offsets between two blocks go the short way round.
 * A level's fold is its own on the server and the published one on a client; outside a loop nothing changes.
 */
public final class CreateSeamFold {

	/** {@code pos} on the canonical copy of {@code level}; unchanged without a level. */
	public static class_2338 canonical(@Nullable class_3218 level, class_2338 pos) {
		// Without a level, the position is taken as already canonical.
		return level == null ? pos : foldOf(level).fold(pos);
	}

	/** {@code pos} on the canonical copy of the running server's {@code dimension}. */
	public static class_2338 canonical(class_5321<class_1937> dimension, class_2338 pos) {
		WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(CurrentServer.get(), dimension);
		// When the running server gives no fold for the dimension, pos comes back as given.
		return fold == null ? pos : fold.fold(pos);
	}

	/** {@code position} on the canonical copy of the running server's {@code dimension}. */
	public static class_243 canonicalOnServer(class_5321<class_1937> dimension, class_243 position) {
		WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(CurrentServer.get(), dimension);
		return fold == null ? position : fold.fold(position);
	}

	/** The copy of {@code target} nearest {@code seat} in the running server's {@code dimension}. */
	public static class_243 nearestCopy(class_5321<class_1937> dimension, class_243 seat, class_243 target) {
		// Passing no level makes the overload below use the running server.
		return nearestCopy(null, dimension, seat, target);
	}

	/** The copy of {@code target} nearest {@code seat} in {@code dimension} of {@code level}'s server. */
	public static class_243 nearestCopy(@Nullable class_1937 level, class_5321<class_1937> dimension, class_243 seat,
			class_243 target) {
		MinecraftServer server = level == null ? null : level.method_8503();
		// The level's own server is preferred; the running server is the fallback when there is no
		// level or the level gives none.
		if (server == null) server = CurrentServer.get();
		WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(server, dimension);
		return fold == null ? target : fold.nearestCopy(seat, target);
	}

	/** The copy of {@code target} nearest {@code seat} in {@code level}. */
	public static class_243 nearestCopy(@Nullable class_1937 level, class_243 seat, class_243 target) {
		// Unlike the dimension forms, this reads the fold from the level itself, which on a client
		// is the published one.
		return foldOf(level).nearestCopy(seat, target);
	}

	/** The copy of block {@code target} nearest block {@code seat} in {@code level}. */
	public static class_2338 nearestCopy(@Nullable class_1937 level, class_2338 seat, class_2338 target) {
		return foldOf(level).nearestCopy(seat, target);
	}

	/**
	 * The offset {@code raw} from a block to {@code from}, both ends taken at their copies nearest {@code owner}, the
	 * block that computes it: the short way round. {@code raw} itself when it already is.
	 */
	public static class_2338 foldDelta(@Nullable class_1937 level, class_2338 owner, class_2338 from, class_2338 raw) {
		WorldFold fold = foldOf(level);
		// Both ends are seated near owner and then subtracted. Example on a loop 64 blocks wide on
		// x, with owner and from at x 0: raw 62 names the other end at x -62, whose nearest copy
		// is x 2, so the folded offset is -2.
		class_2338 folded = fold.nearestCopy(owner, from).method_10059(fold.nearestCopy(owner, from.method_10059(raw)));
		// When the value did not change, the caller's own instance comes back.
		return folded.equals(raw) ? raw : folded;
	}

	/**
	 * The offset {@code raw} from the far end of {@code offset} back to {@code owner}, taken the short way round from
	 * the far end. {@code raw} itself when it already is.
	 */
	public static class_2338 farEndDelta(@Nullable class_1937 level, class_2338 owner, class_2338 offset, class_2338 raw) {
		class_2338 farEnd = owner.method_10081(offset);
		// The far end stands in as owner, and from is set to the far end plus raw, so the other
		// end of raw is the far end itself and both ends are seated near it.
		return foldDelta(level, farEnd, farEnd.method_10081(raw), raw);
	}

	/** The copy of {@code point} nearest the centre of {@code box} in {@code level}. */
	public static class_243 foldPointToBox(@Nullable class_1937 level, class_238 box, class_243 point) {
		// The box's centre is the seat the point is taken near.
		return foldOf(level).nearestCopy(box.method_1005(), point);
	}

	/** The fold of {@code level}: its own, or on a client the one the server published; the open world without one. */
	static WorldFold foldOf(@Nullable class_1937 level) {
		// The only place the level forms get a fold from. Null maps to WorldFolds.NOOP, which is
		// why the level forms above use the fold without a null check.
		return level == null ? WorldFolds.NOOP : WorldLoopAttachments.noiseTransformerOf(level);
	}

	private CreateSeamFold() {}
}
