/*
 * Builds a crafter in a test level with a chosen group role and offsets, and exposes its group
 * data through ConnectedInputAccessor so that code outside Create can read it.
 */
package com.simibubi.create.content.kinetics.crafter;

import com.dalvero.compat.create.mixin.ConnectedInputAccessor;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** A mechanical crafter in a level, its group place as ConnectedInputAccessor leaves it: readable outside Create. */
public class TestCrafter extends MechanicalCrafterBlockEntity {

	public TestCrafter(class_1937 level, class_2338 at, boolean controller, List<class_2338> offsets) {
		world = level;
		pos = at;
		input = new Input();
		input.isController = controller;
		// A new ConnectedInput already holds the zero offset, so the list is cleared before the
		// given offsets go in.
		input.data.clear();
		input.data.addAll(offsets);
		level.blockEntities.put(at, this);
	}

	/** The offsets of the group, or to the controller. */
	public List<class_2338> offsets() {
		// The live list is returned, so changes made through it change the crafter itself.
		return input.data;
	}

	/**
	 * Sits in Create's package so it can read the package-private data and isController fields.
	 */
	private static final class Input extends ConnectedInputHandler.ConnectedInput implements ConnectedInputAccessor {
		@Override
		public List<class_2338> toroidal$data() {
			return data;
		}

		@Override
		public boolean toroidal$isController() {
			return isController;
		}
	}
}
