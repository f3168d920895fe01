package net.minecraft;

/** Stand-in for the game's {@code SimplexNoiseSampler}: only the members this mod calls. */
public class class_3541 {
}
