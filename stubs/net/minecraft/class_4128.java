package net.minecraft;

/** Stand-in for the game's {@code ForgetCompletedPointOfInterestTask}: only the members this mod calls. */
public class class_4128 {
}
