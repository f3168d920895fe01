package net.minecraft;

/** Stand-in for the game's {@code World}: only the members this mod calls. */
public abstract class class_1937 implements class_1936 {
	/** Held dimension key, set by whoever builds this stand-in. */
	public class_5321<class_1937> registryKey;
	public class_5321<class_1937> method_27983() { return registryKey; }
	public static class_5321 field_25179;
}
