package net.minecraft;

/** Stand-in for the game's {@code PoolStructurePiece}: only the members this mod calls. */
public class class_3790 extends class_3443 {
	/** Held junctions, set by whoever builds this stand-in. */
	public java.util.List<class_3780> junctions = new java.util.ArrayList<>();
	public java.util.List<class_3780> method_16645() { return junctions; }
}
