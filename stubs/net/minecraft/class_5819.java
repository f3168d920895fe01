package net.minecraft;

/** Stand-in for the game's {@code Random}: only the members this mod calls. */
public interface class_5819 {
}
