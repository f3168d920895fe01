/*
 * Translates positions, chunks and boxes between copies of the world by a fixed block offset on x
 * and z, leaving y alone. Every apply returns its argument itself for the identity. The chunk form
 * shifts by whole chunks, so dx and dz are taken to be multiples of 16.
 */
package com.dalvero.core;

import com.dalvero.api.v1.SeamShift;
import com.dalvero.api.v1.ToroidalShape;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3341;

/**
 * Carries one copy of the world onto another: a horizontal translation by whole periods, {@code dx} and {@code dz}
 * blocks. It is also the captured {@link SeamShift} of the API.
 */
public record DeckTransformation(int dx, int dz) implements SeamShift {

	/** The transformation that moves nothing. */
	public static final DeckTransformation IDENTITY = new DeckTransformation(0, 0);

	@Override
	public boolean isIdentity() {
		return dx == 0 && dz == 0;
	}

	/** Copies of a flat shape are translations only, so the orientation is always the identity. */
	@Override
	public ToroidalShape.Orientation orientation() {
		return ToroidalShape.Orientation.IDENTITY;
	}

	@Override
	public class_243 apply(class_243 pos) {
		// The identity hands back the same instance rather than a new vector.
		return isIdentity() ? pos : pos.method_1031(dx, 0, dz);
	}

	@Override
	public class_2338 apply(class_2338 pos) {
		return isIdentity() ? pos : pos.method_10069(dx, 0, dz);
	}

	/** Chunk translations are whole chunks, since every copy starts on a chunk border. */
	@Override
	public class_1923 apply(class_1923 pos) {
		// The shift is arithmetic, so negative offsets stay exact: a dx of -32 moves the chunk by
		// -2.
		return isIdentity() ? pos : new class_1923(pos.field_9181 + (dx >> 4), pos.field_9180 + (dz >> 4));
	}

	@Override
	public class_238 apply(class_238 box) {
		return isIdentity() ? box : box.method_989(dx, 0, dz);
	}

	/** Translates a block box. */
	public class_3341 apply(class_3341 box) {
		if (isIdentity()) return box;
		// Only the x and z ends move; both y ends are kept.
		return new class_3341(box.method_35415() + dx, box.method_35416(), box.method_35417() + dz, box.method_35418() + dx,
				box.method_35419(), box.method_35420() + dz);
	}
}
