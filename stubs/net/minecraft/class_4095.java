package net.minecraft;

/** Stand-in for the game's {@code Brain}: only the members this mod calls. */
public class class_4095<E extends class_1309> {
}
