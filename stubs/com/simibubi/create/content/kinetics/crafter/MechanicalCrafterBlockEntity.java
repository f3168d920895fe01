package com.simibubi.create.content.kinetics.crafter;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

/** Stand-in for Create's {@code MechanicalCrafterBlockEntity}: only the members this mod calls. */
public class MechanicalCrafterBlockEntity extends KineticBlockEntity {
	/** This crafter's place in its group. */
	protected ConnectedInputHandler.ConnectedInput input = new ConnectedInputHandler.ConnectedInput();
}
