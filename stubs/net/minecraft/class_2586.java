package net.minecraft;

/** Stand-in for the game's {@code BlockEntity}: only the members this mod calls. */
public class class_2586 {
	/** Held value, set by whoever builds this stand-in. */
	public class_2338 pos;
	/** Held value, set by whoever builds this stand-in. */
	public class_1937 world;
	public class_2338 method_11016() { return this.pos; }
	public class_1937 method_10997() { return this.world; }
	/** Held type, set by whoever builds this stand-in. */
	public class_2591<?> type;
	public class_2591<?> method_11017() { return type; }
}
