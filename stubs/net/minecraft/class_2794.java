package net.minecraft;

/** Stand-in for the game's {@code ChunkGenerator}: only the members this mod calls. */
public abstract class class_2794 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1966 biomeSource;
	public class_1966 method_12098() { return this.biomeSource; }
}
