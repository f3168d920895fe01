package net.minecraft;

/** Stand-in for the game's {@code SculkSpreadManager}: only the members this mod calls. */
public class class_7128 {

	/** Stand-in for the game's {@code SculkSpreadManager.Cursor}: only the members this mod calls. */
	public static class class_7129 {
	}
}
