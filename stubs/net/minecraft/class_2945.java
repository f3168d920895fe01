package net.minecraft;

/** Stand-in for the game's {@code DataTracker}: only the members this mod calls. */
public class class_2945 {

	/** Stand-in for the game's {@code DataTracker.SerializedEntry}: only the members this mod calls. */
	public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {
	}
}
