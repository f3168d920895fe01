package net.minecraft;

/** Stand-in for the game's {@code ServerPlayerEntity}: only the members this mod calls. */
public class class_3222 extends class_1657 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3218 serverWorld;
	/** Held value, set by whoever builds this stand-in. */
	public class_8603 chunkFilter;
	/** Held value, set by whoever builds this stand-in. */
	public int viewDistance;
	public class_3218 method_51469() { return this.serverWorld; }
	public class_8603 method_52372() { return this.chunkFilter; }
	public class_3244 field_13987;
	public int method_52371() { return this.viewDistance; }
}
