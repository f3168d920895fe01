package net.minecraft;

/** Stand-in for the game's {@code MoveControl}: only the members this mod calls. */
public class class_1335 {
}
