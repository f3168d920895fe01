package com.simibubi.create.content.trains.graph;

/** Stand-in for Create's {@code TrackNode}: only the members this mod calls. */
public class TrackNode {
	private final TrackNodeLocation location;

	public TrackNode(TrackNodeLocation location) {
		this.location = location;
	}

	public TrackNodeLocation getLocation() {
		return location;
	}
}
