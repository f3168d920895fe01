package net.minecraft;

/** Stand-in for the game's {@code RandomSplitter}: only the members this mod calls. */
public interface class_6574 {
}
