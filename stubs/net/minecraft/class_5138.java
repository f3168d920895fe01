package net.minecraft;

/** Stand-in for the game's {@code StructureAccessor}: only the members this mod calls. */
public class class_5138 {
	public class_3449 method_26975(class_4076 arg0, class_3195 arg1, class_2810 arg2) { return null; }
	/**
	 * Records nothing, unlike the game.
	 */
	public void method_26973(class_4076 arg0, class_3195 arg1, long arg2, class_2810 arg3) {}
}
