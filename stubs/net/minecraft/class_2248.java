package net.minecraft;

/** Stand-in for the game's {@code Block}: a kind of block, with its one default state. */
public class class_2248 extends class_4970 {
	private final class_2680 defaultState = new class_2680(this);

	public class_2680 method_9564() {
		return defaultState;
	}
}
