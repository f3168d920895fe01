package net.minecraft;

/** Stand-in for the game's {@code Direction}: the six block faces, with their axes. */
public enum class_2350 {
	field_11033(class_2351.field_11052), field_11036(class_2351.field_11052),
	field_11043(class_2351.field_11051), field_11035(class_2351.field_11051),
	field_11039(class_2351.field_11048), field_11034(class_2351.field_11048);

	private final class_2351 axis;

	class_2350(class_2351 axis) {
		this.axis = axis;
	}

	public class_2351 method_10166() {
		return axis;
	}

	/** The face across: down and up, north and south, west and east pair up in declaration order. */
	public class_2350 method_10153() {
		return values()[ordinal() ^ 1];
	}

	/** Stand-in for {@code Direction.Axis}. */
	public enum class_2351 {
		field_11048, field_11052, field_11051
	}
}
