package com.simibubi.create.content.kinetics.crafter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;

/** Stand-in for Create's {@code ConnectedInputHandler}: only the members this mod calls. */
public class ConnectedInputHandler {

	/**
	 * Stand-in for Create's {@code ConnectedInputHandler.ConnectedInput}: a crafter's place in its group. A controller
	 * holds the offsets of every member, itself included; a member holds the one offset to its controller.
	 */
	public static class ConnectedInput {
		boolean isController = true;
		List<class_2338> data = new ArrayList<>(List.of(new class_2338(0, 0, 0)));
	}
}
