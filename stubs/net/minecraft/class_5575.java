package net.minecraft;

/** Stand-in for the game's {@code TypeFilter}: only the members this mod calls. */
public interface class_5575<B, T extends B> {
}
