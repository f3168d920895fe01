package com.simibubi.create.content.kinetics.crafter;

import net.minecraft.class_1920;
import net.minecraft.class_2338;

/** Stand-in for Create's {@code CrafterHelper}: only the members this mod calls. */
public class CrafterHelper {

	/** The group place of the crafter at {@code pos}, or null when there is none. */
	public static ConnectedInputHandler.ConnectedInput getInput(class_1920 reader, class_2338 pos) {
		return reader.method_8321(pos) instanceof MechanicalCrafterBlockEntity crafter ? crafter.input : null;
	}
}
