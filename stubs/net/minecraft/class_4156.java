package net.minecraft;

/** Stand-in for the game's {@code PointOfInterest}: only the members this mod calls. */
public class class_4156 {
}
