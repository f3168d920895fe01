package com.simibubi.create.content.trains.graph;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/** Stand-in for Create's {@code TrackNodeLocation}: only the members this mod calls. */
public class TrackNodeLocation {
	/** The dimension the node lies in. */
	public class_5321<class_1937> dimension;
}
