package net.minecraft;

/** Stand-in for the game's {@code BlockRotation}: how a structure is turned. */
public enum class_2470 {
}
