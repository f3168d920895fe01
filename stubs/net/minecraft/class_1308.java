package net.minecraft;

/** Stand-in for the game's {@code MobEntity}: only the members this mod calls. */
public abstract class class_1308 extends class_1309 {
	/** Held target, set by whoever builds this stand-in. */
	public class_1309 target;
	public class_1309 method_5968() { return target; }
	/** Held navigation, set by whoever builds this stand-in. */
	public class_1408 navigation;
	public class_1408 method_5942() { return navigation; }
	/** Held move control, set by whoever builds this stand-in. */
	public class_1335 moveControl;
	public class_1335 method_5962() { return moveControl; }
	/** Held look control, set by whoever builds this stand-in. */
	public class_1333 lookControl;
	public class_1333 method_5988() { return lookControl; }
}
