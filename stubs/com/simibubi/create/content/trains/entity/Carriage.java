package com.simibubi.create.content.trains.entity;

/** Stand-in for Create's {@code Carriage}: only the members this mod calls. */
public class Carriage {

	/** Stand-in for Create's {@code Carriage.DimensionalCarriageEntity}: a carriage's presence in one dimension. */
	public class DimensionalCarriageEntity {
	}
}
