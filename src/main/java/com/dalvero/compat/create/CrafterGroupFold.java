/*
 * Keeps mechanical crafter groups consistent across the seam. canonicalMembers folds a group's
 * member positions to one canonical position per block. normalizeGroup rewrites the controller's
 * stored offsets to the short way round, then points each member's first stored offset back to the
 * controller along the same path. Both go through CreateSeamFold, and the offset lists are changed
 * in place through ConnectedInputAccessor.
 */
package com.dalvero.compat.create;

import com.dalvero.compat.create.mixin.ConnectedInputAccessor;
import com.simibubi.create.content.kinetics.crafter.ConnectedInputHandler;
import com.simibubi.create.content.kinetics.crafter.CrafterHelper;
import com.simibubi.create.content.kinetics.crafter.MechanicalCrafterBlockEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jspecify.annotations.Nullable;

/**
 * A group of mechanical crafters that spans the seam: its members are canonical positions, one per block, and every
 * offset in it, from the controller to each member and back, goes the short way round.
 */
public final class CrafterGroupFold {

	/** {@code members} on their canonical copies, each block once; a set that may still be changed. */
	public static Set<class_2338> canonicalMembers(@Nullable class_3218 level, Set<class_2338> members) {
		// A new set, so the caller's set is left as it was.
		Set<class_2338> canonical = new HashSet<>();
		for (class_2338 member : members) {
			// Two copies of the same block fold to one position, so they count once.
			canonical.add(CreateSeamFold.canonical(level, member));
		}
		return canonical;
	}

	/** Folds each offset of the group that {@code crafter} controls, and each member's offset back to it. */
	public static void normalizeGroup(class_3218 level, MechanicalCrafterBlockEntity crafter) {
		class_2338 controller = crafter.method_11016();
		ConnectedInputHandler.ConnectedInput input = CrafterHelper.getInput(level, controller);
		// Only a controller's input holds the group's offsets; a missing input, or one that is not
		// a controller, is left alone.
		if (input == null || !((ConnectedInputAccessor) input).toroidal$isController()) return;
		// This is the input's own list, so the set calls below change the group as it is stored.
		List<class_2338> offsets = ((ConnectedInputAccessor) input).toroidal$data();
		for (int i = 0; i < offsets.size(); i++) {
			// Example on a loop 64 blocks wide on x: a member stored 62 blocks east of the
			// controller is 2 blocks west the short way, and that offset replaces the stored one.
			class_2338 offset = CreateSeamFold.foldDelta(level, controller, controller.method_10081(offsets.get(i)), offsets.get(i));
			offsets.set(i, offset);
			// The member's input is looked up at the canonical copy of the folded far end.
			class_2338 member = CreateSeamFold.canonical(level, controller.method_10081(offset));
			ConnectedInputHandler.ConnectedInput memberInput = CrafterHelper.getInput(level, member);
			// The controller's own input is skipped; every other member has its first entry
			// rewritten from the folded offset, so it points back to the controller the same short
			// way.
			if (memberInput != null && memberInput != input) {
				((ConnectedInputAccessor) memberInput).toroidal$data().set(0, controller.method_10059(controller.method_10081(offset)));
			}
		}
	}

	private CrafterGroupFold() {}
}
