package net.minecraft;

/** Stand-in for the game's {@code Unit}: only the members this mod calls. */
public enum class_3902 {
	field_17274;
}
