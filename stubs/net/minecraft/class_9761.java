package net.minecraft;

/** Stand-in for the game's {@code AbstractChunkHolder}: only the members this mod calls. */
public abstract class class_9761 {
	/**
	 * Null here, where the game returns a future for the chunk's load.
	 */
	public java.util.concurrent.CompletableFuture method_60458(class_2806 arg0, class_3898 arg1) { return null; }
}
