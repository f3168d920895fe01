package net.minecraft;

/** Stand-in for the game's {@code BlockEntityType}: only the members this mod calls. */
public class class_2591<T extends class_2586> {
	private final class_2960 id;
	
	/** A type registered under {@code id}. */
	public class_2591(class_2960 id) {
		this.id = id;
	}
	/** The id {@code type} is registered under. */
	public static class_2960 method_11033(class_2591<?> type) { return type.id; }
}
