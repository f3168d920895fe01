package net.minecraft;

/** Stand-in for the game's {@code StructureStart}: only the members this mod calls. */
public class class_3449 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3341 boundingBox;
	/** Held value, set by whoever builds this stand-in. */
	public class_1923 pos;
	/** Held value, set by whoever builds this stand-in. */
	public class_3195 structure;
	public boolean method_16657() { return !pieces.isEmpty(); }
	public class_3341 method_14969() { return this.boundingBox; }
	public class_1923 method_34000() { return this.pos; }
	/** Held pieces, set by whoever builds this stand-in. */
	public java.util.List<class_3443> pieces = new java.util.ArrayList<>();
	public java.util.List<class_3443> method_14963() { return pieces; }
	/**
	 * Places nothing, unlike the game, which builds the pieces.
	 */
	public void method_14974(class_5281 arg0, class_5138 arg1, class_2794 arg2, class_5819 arg3, class_3341 arg4, class_1923 arg5) {}
	/**
	 * Null here, unlike the game's saved compound.
	 */
	public class_2487 method_14972(class_6625 arg0, class_1923 arg1) { return null; }
	public static class_3449 method_41621(class_6625 arg0, class_2487 arg1, long arg2) { return null; }
	public class_3195 method_16656() { return this.structure; }
}
