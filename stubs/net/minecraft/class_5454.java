package net.minecraft;

/** Stand-in for the game's {@code TeleportTarget}: only the members this mod calls. */
public class class_5454 {
}
