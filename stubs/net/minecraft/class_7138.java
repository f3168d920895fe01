package net.minecraft;

/** Stand-in for the game's {@code NoiseConfig}: only the members this mod calls. */
public class class_7138 {
	/** Held value, set by whoever builds this stand-in. */
	public class_6953 noiseRouter;
	public class_6953 method_42370() { return this.noiseRouter; }
}
