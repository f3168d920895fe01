package net.minecraft;

/** Stand-in for the game's {@code FeatureSet}: only the members this mod calls. */
public class class_7699 {
}
