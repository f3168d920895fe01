package net.minecraft;

/** Stand-in for the game's {@code ClientWorld}: only the members this mod calls. */
public class class_638 extends class_1937 {
	/** A client level is the client's. */
	@Override
	public boolean method_8608() {
		return true;
	}
}
