package net.minecraft;

/** Stand-in for the game's {@code MobEntity}: only the members this mod calls. */
public abstract class class_1308 extends class_1309 {
	/** Held target, set by whoever builds this stand-in. */
	public class_1309 target;
	public class_1309 method_5968() { return target; }
}
