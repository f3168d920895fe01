/*
 * Holds a dimension's looping ranges, with a network codec and a save codec that both use the
 * order minX, widthX, minZ, widthZ. problem checks each axis and then the shape as a whole. bounds
 * turns a shape that passes into chunk-based bounds, open on any axis whose width is 0.
 */
package com.dalvero.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_9139;

import org.jspecify.annotations.Nullable;

/**
 * The shape a dimension carries: the canonical block range of each looping horizontal axis, {@code [min, min +
 * width)}. A width of zero leaves that axis open.
 */
public record FlatShape(int minX, int widthX, int minZ, int widthZ) {

	/** The farthest a canonical range may reach from the origin: the game's own coordinate limit. */
	private static final int WORLD_LIMIT = 30_000_000;

	/** The four numbers as four ints, in declaration order. */
	public static final class_9139<ByteBuf, FlatShape> STREAM_CODEC = class_9139.method_56437(
			(buffer, shape) -> {
				// The read side takes the four ints in this same order, so the two sides must
				// change together.
				buffer.writeInt(shape.minX);
				buffer.writeInt(shape.widthX);
				buffer.writeInt(shape.minZ);
				buffer.writeInt(shape.widthZ);
			},
			buffer -> new FlatShape(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	/** The four numbers as a list of four ints, in declaration order: the form a shape is saved in. */
	public static final Codec<FlatShape> CODEC = Codec.INT.listOf().comapFlatMap(
			ints -> ints.size() == 4 ? DataResult.success(new FlatShape(ints.get(0), ints.get(1), ints.get(2), ints.get(3)))
					: DataResult.error(() -> "a shape is four numbers, not " + ints),
			shape -> List.of(shape.minX, shape.widthX, shape.minZ, shape.widthZ));

	/** Why this shape cannot be folded, or null when it can. */
	public @Nullable String problem() {
		// The x axis is checked first, so when both axes have a problem only the x one is
		// reported.
		String x = axisProblem("x", minX, widthX);
		if (x != null) return x;
		String z = axisProblem("z", minZ, widthZ);
		if (z != null) return z;
		// Both axes open counts as a problem, even though each axis on its own passes.
		return widthX == 0 && widthZ == 0 ? "it loops on no axis" : null;
	}

	/** The bounds this shape folds to; only meaningful when {@link #problem()} is null. */
	public WorldLoopBounds bounds() {
		return new WorldLoopBounds(axis(minX, widthX), axis(minZ, widthZ));
	}

	private static WorldLoopBounds.AxisBounds axis(int min, int width) {
		// Example: a min of -512 and a width of 1024 blocks give chunks starting at -32, 64 wide.
		return width == 0 ? WorldLoopBounds.AxisBounds.OPEN : new WorldLoopBounds.AxisBounds(min >> 4, width >> 4);
	}

	private static @Nullable String axisProblem(String axis, int min, int width) {
		if (width < 0) return "the width on " + axis + " is negative";
		// An open axis needs no range checks.
		if (width == 0) return null;
		// Chunks are folded whole, so a seam must fall on a chunk border.
		if (min % 16 != 0 || width % 16 != 0) return "the range on " + axis + " is not whole chunks (16 blocks)";
		// The sum is taken in long, so a large min plus width cannot wrap round to a small int.
		// Example: a min of 29 999 984 with a width of 16 ends exactly at the limit and passes,
		// while a width of 32 fails.
		if ((long) min < -WORLD_LIMIT || (long) min + width > WORLD_LIMIT) {
			return "the range on " + axis + " leaves the world's coordinate limit";
		}
		return null;
	}
}
