package net.minecraft;

/** Stand-in for the game's {@code MinecraftClient}: only the members this mod calls. */
public class class_310 {
	/** Held value, set by whoever builds this stand-in. */
	public boolean onThread;
	/** Held value, set by whoever builds this stand-in. */
	public class_1041 window;
	public boolean method_18854() { return this.onThread; }
	public class_638 field_1687;
	public class_746 field_1724;
	public class_1041 method_22683() { return this.window; }
	/** The one client. */
	private static final class_310 INSTANCE = new class_310();
	public static class_310 method_1551() { return INSTANCE; }
}
