package com.dalvero.engine.seam;

/** What last wrote a client position mirror. */
public enum MirrorWriter {
	/** The player's own move, as the client reported it. */
	PLAYER_MOVE,
	/** A position packet the server sent. */
	POSITION_PACKET,
	/** The player's vehicle move, as the client reported it. */
	VEHICLE_MOVE
}
