package net.minecraft;

/** Stand-in for the game's {@code StructureBlockBlockEntity}: only the members this mod calls. */
public class class_2633 extends class_2586 {

	/** Stand-in for the game's {@code ?}: only the members this mod calls. */
	public static class class_2634 {
	}
}
