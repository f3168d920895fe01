package net.minecraft;

/** Stand-in for the game's {@code Phase}: only the members this mod calls. */
public interface class_1521 {
}
