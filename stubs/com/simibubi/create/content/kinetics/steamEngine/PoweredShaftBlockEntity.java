package com.simibubi.create.content.kinetics.steamEngine;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.class_2338;

/** Stand-in for Create's {@code PoweredShaftBlockEntity}: only the members this mod calls. */
public class PoweredShaftBlockEntity extends KineticBlockEntity {
	/** Where the engine driving this shaft is, relative to the shaft. */
	public class_2338 enginePos;
}
