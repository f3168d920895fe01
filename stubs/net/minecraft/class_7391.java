package net.minecraft;

/** Stand-in for the game's {@code CompassAnglePredicateProvider}: only the members this mod calls. */
public class class_7391 {

	/** Stand-in for the game's {@code CompassAnglePredicateProvider.CompassTarget}: only the members this mod calls. */
	public static class class_7392 {
	}
}
