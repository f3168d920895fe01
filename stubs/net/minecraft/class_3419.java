package net.minecraft;

/** Stand-in for the game's {@code SoundCategory}: the volume slider a sound plays under. */
public enum class_3419 {
}
