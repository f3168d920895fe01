package net.minecraft;

/** Stand-in for the game's {@code Vibrations}: only the members this mod calls. */
public interface class_8514 {

	/** Stand-in for the game's {@code Vibrations.VibrationListener}: only the members this mod calls. */
	public static class class_8516 {
	}

	/** Stand-in for the game's {@code Vibrations.Ticker}: only the members this mod calls. */
	public interface class_8517 {
	}
}
