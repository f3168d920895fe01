package net.minecraft;

/** Stand-in for the game's {@code SoundEvent}: a sound that can be played. */
public class class_3414 {
}
