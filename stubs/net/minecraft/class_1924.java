package net.minecraft;

/** Stand-in for the game's {@code EntityView}: only the members this mod calls. */
public interface class_1924 {
}
