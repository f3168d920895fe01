package net.minecraft;

/** Stand-in for the game's {@code Blocks}: the blocks the mod names. */
public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248();

	private class_2246() {}
}
