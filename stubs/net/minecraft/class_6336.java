package net.minecraft;

/** Stand-in for the game's {@code PrepareRamTask}: only the members this mod calls. */
public class class_6336<E> {
}
