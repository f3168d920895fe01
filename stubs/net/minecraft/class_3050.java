package net.minecraft;

/** Stand-in for the game's {@code ExecuteCommand}: only the members this mod calls. */
public class class_3050 {
}
