package net.minecraft;

/** Stand-in for the game's {@code Chunk}: only the members this mod calls. */
public abstract class class_2791 implements class_1922, class_2810 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1923 pos;
	public class_1923 method_12004() { return this.pos; }
	/** Held starts, set by whoever builds this stand-in. */
	public java.util.Map<class_3195, class_3449> structureStarts = new java.util.HashMap<>();
	public java.util.Map<class_3195, class_3449> method_12016() { return structureStarts; }
}
