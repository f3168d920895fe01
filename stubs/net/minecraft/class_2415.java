package net.minecraft;

/** Stand-in for the game's {@code BlockMirror}: how a structure is mirrored. */
public enum class_2415 {
}
