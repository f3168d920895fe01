package com.dalvero.api.v1;

import com.dalvero.core.ToroidalShapeView;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.circumnavigation.SeamTravel;

import java.util.Optional;
import java.util.OptionalDouble;

import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

/**
 * The server-side surface for consuming mods: every type in its signatures is vanilla or {@code com.dalvero.api.v1}.
 */
public final class DalveRoApi {

	/** The shape of {@code level}; empty when the level has no fold. */
	public static Optional<ToroidalShape> shapeOf(class_1937 level) {
		var transformer = WorldLoopAttachments.wrappedTransformerOf(level);
		return transformer == null ? Optional.empty() : Optional.of(new ToroidalShapeView(transformer));
	}

	/** {@code player}'s cumulative unwrapped travel on the dimension's looping {@code axis}; empty on the vertical or a non-looping axis. */
	public static OptionalDouble travelOf(class_3222 player, class_2350.class_2351 axis) {
		// This axis is rejected before the transformer lookup, so it reports empty whatever the
		// fold's bounds say.
		if (axis == class_2350.class_2351.field_11052) {
			return OptionalDouble.empty();
		}
		var transformer = WorldLoopAttachments.wrappedTransformerOf(player.method_37908());
		// No fold, and a fold that does not loop this axis, both give empty rather than zero
		// travel.
		if (transformer == null || !transformer.bounds().loops(axis)) {
			return OptionalDouble.empty();
		}
		// Travel is keyed by the player's current dimension, so travel gathered in another
		// dimension is not reported here.
		return OptionalDouble.of(SeamTravel.of(player).in(player.method_37908().method_27983()).on(axis));
	}

	private DalveRoApi() {}
}
