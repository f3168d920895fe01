package net.minecraft;

/** Stand-in for the game's {@code MinecraftClient}: only the members this mod calls. */
public class class_310 {
	/** Held value, set by whoever builds this stand-in. */
	public boolean onThread;
	public static class_310 method_1551() { return null; }
	public boolean method_18854() { return this.onThread; }
	public class_638 field_1687;
	public class_746 field_1724;
}
