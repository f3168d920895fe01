package net.minecraft;

/** Stand-in for the game's {@code ?}: only the members this mod calls. */
public class class_2593 {

	/** Stand-in for the game's {@code ?}: only the members this mod calls. */
	public static class class_2594 {
	}
}
