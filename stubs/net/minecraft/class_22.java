package net.minecraft;

/** Stand-in for the game's {@code MapState}: only the members this mod calls. */
public class class_22 {
	public int field_116;
	public int field_115;
}
