package net.minecraft;

/** Stand-in for the game's {@code ChunkTicketManager}: only the members this mod calls. */
public abstract class class_3204 {

	/** Stand-in for the game's {@code ChunkTicketManager.DistanceFromNearestPlayerTracker}: only the members this mod calls. */
	public static class class_3205 extends class_3196 {
	}

	/** Stand-in for the game's {@code ChunkTicketManager.NearbyChunkTicketUpdater}: only the members this mod calls. */
	public static class class_3948 {
	}

	/** Stand-in for the game's {@code ChunkTicketManager.TicketDistanceLevelPropagator}: only the members this mod calls. */
	public static class class_4077 extends class_3196 {
	}
}
