package net.minecraft;

/** Stand-in for the game's {@code VibrationParticleEffect}: only the members this mod calls. */
public record class_5745(class_5716 comp_3065, int comp_3066) implements class_2394 {
	/**
	 * Null and 0, not the record's values as in the game.
	 */
	public class_5716 method_33125() { return null; }
	public int method_42624() { return 0; }
}
