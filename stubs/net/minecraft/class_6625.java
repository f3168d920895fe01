package net.minecraft;

/** Stand-in for the game's {@code StructureContext}: only the members this mod calls. */
public class class_6625 {
	public static class_6625 method_38713(class_3218 arg0) { return null; }
}
