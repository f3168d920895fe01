package net.minecraft;

/** Stand-in for the game's {@code ConnectedClientData}: only the members this mod calls. */
public class class_8792 {
}
