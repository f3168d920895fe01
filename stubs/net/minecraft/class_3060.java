package net.minecraft;

/** Stand-in for the game's {@code ForceLoadCommand}: only the members this mod calls. */
public class class_3060 {
}
