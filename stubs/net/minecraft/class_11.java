package net.minecraft;

/** Stand-in for the game's {@code Path}: only the members this mod calls. */
public class class_11 {
	/** Held value, set by whoever builds this stand-in. */
	public boolean finished;
	public boolean method_46() { return this.finished; }
}
