package net.minecraft;

/** Stand-in for the game's {@code ?}: only the members this mod calls. */
public class class_3751 {

	/** Stand-in for the game's {@code ?}: only the members this mod calls. */
	public static class class_4991 {
	}
}
