package net.minecraft;

/** Stand-in for the game's {@code Window}: only the members this mod calls. */
public class class_1041 {
	/** Held value, set by whoever builds this stand-in. */
	public int scaledWidth;
	/** Held value, set by whoever builds this stand-in. */
	public int scaledHeight;
	public int method_4486() { return this.scaledWidth; }
	public int method_4502() { return this.scaledHeight; }
}
