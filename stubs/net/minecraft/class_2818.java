package net.minecraft;

/** Stand-in for the game's {@code WorldChunk}: only the members this mod calls. */
public class class_2818 extends class_2791 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1937 world;
	public class_1937 method_12200() { return this.world; }
	/**
	 * Always null; the game returns the block entity there, creating it if asked.
	 */
	public class_2586 method_12201(class_2338 arg0, class_2818.class_2819 arg1) { return null; }

	/** Stand-in for the game's {@code WorldChunk.CreationType}: only the members this mod calls. */
	public enum class_2819 {
		field_12860;
	}
}
