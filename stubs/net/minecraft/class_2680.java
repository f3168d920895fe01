package net.minecraft;

/** Stand-in for the game's {@code BlockState}: a block in one state. */
public class class_2680 extends class_4970.class_4971 {
	private final class_2248 block;

	public class_2680(class_2248 block) {
		this.block = block;
	}

	/** True for air. */
	public boolean method_26215() {
		// Only plain air; the game also counts cave and void air.
		return block == class_2246.field_10124;
	}
}
