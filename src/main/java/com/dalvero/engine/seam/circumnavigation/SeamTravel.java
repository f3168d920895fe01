/*
 * Holds a player's travel as a map from dimension id string to Dimension, each an EnumMap from
 * axis to summed blocks. The tracker writes through of(player).in(key).add. CODEC saves and loads
 * through rows and fromRows, which turn axes into "x" and "z" and back. copyFrom replaces the
 * whole record with deep copies.
 */
package com.dalvero.engine.seam.circumnavigation;

import com.dalvero.accessors.SeamTravelHolder;
import com.mojang.serialization.Codec;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * A player's cumulative unwrapped travel, per dimension and looping axis: how far, in blocks, the player has gone
 * across seams, signed by direction. A full lap on an axis adds that axis's width.
 */
public final class SeamTravel {

	/** Saved as {dimension id: {"x" or "z": blocks}}. */
	public static final Codec<SeamTravel> CODEC = Codec.unboundedMap(Codec.STRING, Codec.unboundedMap(Codec.STRING, Codec.DOUBLE))
			.xmap(SeamTravel::fromRows, SeamTravel::rows);

	/**
	 * Keyed by the dimension's id string, the same form the codec writes as the outer map key.
	 */
	private final Map<String, Dimension> dimensions = new HashMap<>();

	/** {@code player}'s record. */
	public static SeamTravel of(class_3222 player) {
		return ((SeamTravelHolder) player).toroidal$travel();
	}

	/** The travel in {@code dimension}. */
	public Dimension in(class_5321<class_1937> dimension) {
		// Creates an empty Dimension on first use. Merely reading an unseen dimension therefore
		// adds an entry, which is then saved as an empty row.
		return dimensions.computeIfAbsent(dimension.method_29177().toString(), id -> new Dimension());
	}

	/** Replaces this record's travel with a copy of {@code other}'s. */
	public void copyFrom(SeamTravel other) {
		// Copying onto itself is skipped because the clear below would wipe the source first.
		if (other == this) return;
		// Clearing first means dimensions absent from other do not survive. Each Dimension is
		// copied so later adds to one record never reach the other.
		dimensions.clear();
		other.dimensions.forEach((id, travel) -> dimensions.put(id, travel.copy()));
	}

	private Map<String, Map<String, Double>> rows() {
		Map<String, Map<String, Double>> rows = new HashMap<>();
		dimensions.forEach((id, travel) -> {
			Map<String, Double> row = new HashMap<>();
			// Axis X is written as "x" and every other axis as "z".
			travel.blocks.forEach((axis, blocks) -> row.put(axis == class_2350.class_2351.field_11048 ? "x" : "z", blocks));
			rows.put(id, row);
		});
		return rows;
	}

	private static SeamTravel fromRows(Map<String, Map<String, Double>> rows) {
		SeamTravel travel = new SeamTravel();
		rows.forEach((id, row) -> {
			Dimension dimension = new Dimension();
			row.forEach((axis, blocks) -> {
				// Only the two horizontal axes are ever written; anything else in a save is dropped.
				if (axis.equals("x")) dimension.blocks.put(class_2350.class_2351.field_11048, blocks);
				if (axis.equals("z")) dimension.blocks.put(class_2350.class_2351.field_11051, blocks);
			});
			travel.dimensions.put(id, dimension);
		});
		return travel;
	}

	/** The travel in one dimension. */
	public static final class Dimension {
		/**
		 * A missing axis reads as zero through on, so a dimension with no entries reports 0.0 on
		 * every axis.
		 */
		private final Map<class_2350.class_2351, Double> blocks = new EnumMap<>(class_2350.class_2351.class);

		/** The travel on {@code axis}, in blocks; zero where none was recorded. */
		public double on(class_2350.class_2351 axis) {
			return blocks.getOrDefault(axis, 0.0);
		}

		/** Adds {@code distance} blocks of travel on {@code axis}. */
		public void add(class_2350.class_2351 axis, double distance) {
			// merge stores distance for an absent axis and otherwise sums, so 3.0 then -1.5 leaves
			// 1.5.
			blocks.merge(axis, distance, Double::sum);
		}

		private Dimension copy() {
			Dimension copy = new Dimension();
			copy.blocks.putAll(blocks);
			return copy;
		}
	}
}
