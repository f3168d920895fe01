/*
 * Supplies chunk folding and zoom limits to the client map on a loop. Each method first gets the
 * loop published for the level that CurrentClientLevel reports. With no loop, chunks come back as
 * given and the floors are 0.
 */
package com.dalvero.compat.ftbchunks;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.core.WorldLoopBounds;
import com.dalvero.engine.level.CurrentClientLevel;

import net.minecraft.class_1937;
import net.minecraft.class_2350;

import org.jspecify.annotations.Nullable;

/**
 * The arithmetic the client's maps need on a loop: chunks folded onto the canonical copy and seated near a point, and
 * how far a map may zoom out before it shows the world more than once.
 */
public final class FtbChunksFold {

	/** The blocks one map region spans on each side. */
	private static final int REGION_BLOCKS = 512;

	/** Chunk {@code chunk} on {@code axis}, folded onto the canonical copy; unchanged outside a loop. */
	public static int foldChunk(class_2350.class_2351 axis, int chunk) {
		WorldFold fold = fold();
		// Wraps the chunk into the axis's canonical chunk range.
		return fold == null ? chunk : fold.bounds().axis(axis).chunkDomain().wrap(chunk);
	}

	/** The copy of chunk {@code chunk} on {@code axis} nearest chunk {@code anchor}; unchanged outside a loop. */
	public static int nearestChunk(class_2350.class_2351 axis, int anchor, int chunk) {
		WorldFold fold = fold();
		// Picks the copy of chunk that lies nearest anchor on that axis.
		return fold == null ? chunk : fold.bounds().axis(axis).chunkDomain().unwrapAround(anchor, chunk);
	}

	/**
	 * The smallest size, in GUI pixels, of a region tile at which one copy of the world still spans a window of this
	 * GUI size on every axis that loops; 0 outside a loop.
	 */
	public static int tileFloor(int guiWidth, int guiHeight) {
		WorldFold fold = fold();
		if (fold == null) return 0;
		// The larger floor wins, so both the width and the height of the window stay within one
		// copy.
		return Math.max(floor(fold.bounds().x(), guiWidth), floor(fold.bounds().z(), guiHeight));
	}

	/** {@link #tileFloor} as the large map's zoom, whose region tiles are two pixels a zoom step. */
	public static int zoomFloor(int guiWidth, int guiHeight) {
		// Rounded up so the zoom never falls below the floor; for example, a tile floor of 151
		// pixels gives zoom 76.
		return Math.ceilDiv(tileFloor(guiWidth, guiHeight), 2);
	}

	private static int floor(WorldLoopBounds.AxisBounds axis, int guiSize) {
		// A tile of T pixels covers 512 blocks, so a world of widthChunks times 16 blocks spans
		// that many blocks times T over 512 pixels, and this must reach guiSize. Example: 64
		// chunks is 1024 blocks, so a 300-pixel window needs tiles of at least 150 pixels.
		return axis.loops() ? Math.ceilDiv(guiSize * REGION_BLOCKS, axis.widthChunks() * 16) : 0;
	}

	private static @Nullable WorldFold fold() {
		class_1937 level = CurrentClientLevel.get();
		// Reads the level through CurrentClientLevel, the supplier that the client entrypoint
		// publishes.
		return level == null ? null : WorldLoopAttachments.wrappedClientBoundsTransformerOf(level);
	}

	private FtbChunksFold() {}
}
