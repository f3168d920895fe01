/*
 * Holds one shared immutable map from block entity type to the tag keys it keeps positions under,
 * together with the codec that carries this map between server and client. Readers get whichever
 * map was last swapped in. replace copies the input before publishing it through a volatile field,
 * so a reader never sees a half-built table.
 */
package com.dalvero.engine.net;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * The position rows: for each block entity type, by its id, the positions it keeps in its tag. The server loads
 * them from data packs and sends them to each client in a {@link BlockEntityPositionsPayload}; on either side this
 * holds the rows last loaded or received.
 */
public final class PositionRows {

	/** The rows as they travel: block entity type ids to the positions in their tags. */
	public static final Codec<Map<class_2960, List<TagPositions.TagPosition>>> SUBJECTS_CODEC = Codec.unboundedMap(
			Codec.STRING.xmap(class_2960::method_12829, class_2960::toString),
			TagPositions.TagPosition.CODEC.listOf());

	private static volatile Map<class_2960, List<TagPositions.TagPosition>> rows = Map.of();

	/** The rows held now. */
	public static Map<class_2960, List<TagPositions.TagPosition>> rows() {
		return rows;
	}

	/** The positions that block entities of type {@code type} keep in their tags. */
	public static List<TagPositions.TagPosition> of(class_2960 type) {
		// A type with no row has nothing to move, and gets an empty list rather than null.
		return rows.getOrDefault(type, List.of());
	}

	/** Holds {@code loaded} in place of the rows held before. */
	public static void replace(Map<class_2960, List<TagPositions.TagPosition>> loaded) {
		rows = Map.copyOf(loaded);
	}

	private PositionRows() {}
}
