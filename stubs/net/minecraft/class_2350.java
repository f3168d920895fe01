package net.minecraft;

/** Stand-in for the game's {@code Direction}: the six block faces, with their axes. */
public enum class_2350 {
	;

	/** Stand-in for {@code Direction.Axis}. */
	public enum class_2351 {
		field_11048, field_11052, field_11051
	}
}
