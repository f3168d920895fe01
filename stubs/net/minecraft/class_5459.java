package net.minecraft;

/** Stand-in for the game's {@code BlockLocating}: only the members this mod calls. */
public class class_5459 {

	/** Stand-in for the game's {@code BlockLocating.Rectangle}: only the members this mod calls. */
	public static class class_5460 {
		public class_2338 field_25936;
	}
}
