package net.minecraft;

/** Stand-in for the game's {@code LongJumpUtil}: only the members this mod calls. */
public class class_8946 {
}
