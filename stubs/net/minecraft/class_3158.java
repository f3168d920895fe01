package net.minecraft;

/** Stand-in for the game's {@code WorldBorderCommand}: only the members this mod calls. */
public class class_3158 {
}
