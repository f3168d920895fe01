package net.minecraft;

/** Stand-in for the game's {@code WorldRenderer}: only the members this mod calls. */
public class class_761 {
}
