package net.minecraft;

/** Stand-in for the game's {@code BlockView}: only the members this mod calls. */
public interface class_1922 extends class_5539 {
	/** The block entity at {@code pos}; none in a view that holds none. */
	default class_2586 method_8321(class_2338 pos) {
		return null;
	}
	/**
	 * Null here; the game's views always give a state.
	 */
	default class_2680 method_8320(class_2338 arg0) { return null; }
}
