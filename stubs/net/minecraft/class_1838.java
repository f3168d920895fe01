package net.minecraft;

/** Stand-in for the game's {@code ItemUsageContext}: only the members this mod calls. */
public class class_1838 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1937 world;
	public class_1937 method_8045() { return this.world; }
}
