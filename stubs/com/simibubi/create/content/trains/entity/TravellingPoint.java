package com.simibubi.create.content.trains.entity;

import com.simibubi.create.content.trains.graph.TrackNode;

/** Stand-in for Create's {@code TravellingPoint}: only the members this mod calls. */
public class TravellingPoint {
	/** The node the point travels from. */
	public TrackNode node1;
}
