package net.minecraft;

/** Stand-in for the game's {@code GameEvent}: only the members this mod calls. */
public class class_5712 {

	/** Stand-in for the game's {@code GameEvent.Emitter}: only the members this mod calls. */
	public static class class_7397 {
	}
}
