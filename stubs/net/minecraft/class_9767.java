package net.minecraft;

/** Stand-in for the game's {@code GenerationDependencies}: only the members this mod calls. */
public class class_9767 {
	/** Held size, set by whoever builds this stand-in. */
	public int size;
	public int method_60516() { return size; }
}
