package net.minecraft;

/** Stand-in for the game's {@code FallAfterExplosionCriterion}: only the members this mod calls. */
public class class_9421 {

	/** Stand-in for the game's {@code FallAfterExplosionCriterion.Conditions}: only the members this mod calls. */
	public static class class_9422 {
	}
}
