package net.minecraft;

/** Stand-in for the game's {@code PatrolEntity}: only the members this mod calls. */
public abstract class class_3732 extends class_1314 {

	/** Stand-in for the game's {@code PatrolEntity.PatrolGoal}: only the members this mod calls. */
	public static class class_3733 {
	}
}
