package net.minecraft;

/** Stand-in for the game's {@code InterpolatedNoiseSampler}: only the members this mod calls. */
public class class_5822 {
}
