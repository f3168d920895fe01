package net.minecraft;

/** Stand-in for the game's {@code SculkSpreadManager}: only the members this mod calls. */
public class class_7128 {

	/** Stand-in for the game's {@code SculkSpreadManager.Cursor}: only the members this mod calls. */
	public static class class_7129 {
		/** Held value, set by whoever builds this stand-in. */
		public class_2338 pos;
		public class_2338 method_41495() { return this.pos; }
	}
}
