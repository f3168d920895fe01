package net.minecraft;

/** Stand-in for the game's {@code NoiseBasedCountPlacementModifier}: only the members this mod calls. */
public class class_3275 {
}
