package net.minecraft;

/** Stand-in for the game's {@code DebugHud}: only the members this mod calls. */
public class class_340 {
}
