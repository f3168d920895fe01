package net.minecraft;

/** Stand-in for the game's {@code BoatItem}: only the members this mod calls. */
public class class_1749 {
}
