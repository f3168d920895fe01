package net.minecraft;

/** Stand-in for the game's {@code Camera}: only the members this mod calls. */
public class class_4184 {
}
