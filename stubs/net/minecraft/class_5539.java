package net.minecraft;

/** Stand-in for the game's {@code HeightLimitView}: only the members this mod calls. */
public interface class_5539 {
}
