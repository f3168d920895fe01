package net.minecraft;

/** Stand-in for the game's {@code LookControl}: only the members this mod calls. */
public class class_1333 {
	/** Held value, set by whoever builds this stand-in. */
	public double lookZ;
	/** Held value, set by whoever builds this stand-in. */
	public double lookX;
	public double method_6228() { return this.lookZ; }
	public double method_6225() { return this.lookX; }
}
