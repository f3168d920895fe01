package net.minecraft;

/** Stand-in for the game's {@code TravelCriterion}: only the members this mod calls. */
public class class_2108 {

	/** Stand-in for the game's {@code TravelCriterion.Conditions}: only the members this mod calls. */
	public static class class_2110 {
	}
}
