package net.minecraft;

/** Stand-in for the game's {@code PositionFlag}: the axes a position packet gives relative to where the player is. */
public enum class_2709 {
	/**
	 * The game's enum has more constants.
	 */
	field_12400,
	field_12403
}
