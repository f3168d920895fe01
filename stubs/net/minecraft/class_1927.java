package net.minecraft;

/** Stand-in for the game's {@code Explosion}: only the members this mod calls. */
public class class_1927 {

	/** Stand-in for the game's {@code Explosion.DestructionType}: what an explosion does to the blocks it breaks. */
	public enum class_4179 {
	}
}
