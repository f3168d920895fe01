package net.minecraft;

/** Stand-in for the game's {@code AbstractBlock}: only the members this mod calls. */
public abstract class class_4970 {

	/** Stand-in for the game's {@code AbstractBlock.AbstractBlockState}: only the members this mod calls. */
	public static abstract class class_4971 {
	}
}
