package net.minecraft;

/** Stand-in for the game's {@code ServerCommandSource}: only the members this mod calls. */
public class class_2168 implements class_2172 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3218 world;
	public class_3218 method_9225() { return this.world; }
	/**
	 * Feedback is dropped in this stub; the game's sendFeedback shows it to the source and, when
	 * asked, to operators.
	 */
	public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) {}
}
