package net.minecraft;

/** Stand-in for the game's {@code EntityAnchorArgumentType}: only the members this mod calls. */
public class class_2183 {

	/** Stand-in for the game's {@code EntityAnchorArgumentType.EntityAnchor}: only the members this mod calls. */
	public enum class_2184 {
		;
		/**
		 * Always null here; the game gives the source's feet or eye position.
		 */
		public class_243 method_9299(class_2168 arg0) { return null; }
	}
}
