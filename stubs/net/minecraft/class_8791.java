package net.minecraft;

/** Stand-in for the game's {@code SyncedClientOptions}: only the members this mod calls. */
public class class_8791 {
}
