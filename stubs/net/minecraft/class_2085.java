package net.minecraft;

/** Stand-in for the game's {@code LevitationCriterion}: only the members this mod calls. */
public class class_2085 {

	/** Stand-in for the game's {@code LevitationCriterion.Conditions}: only the members this mod calls. */
	public static class class_2087 {
	}
}
