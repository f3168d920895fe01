package net.minecraft;

/** Stand-in for the game's {@code Leashable}: only the members this mod calls. */
public interface class_9817 {
}
