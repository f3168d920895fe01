package net.minecraft;

/** Stand-in for the game's {@code Packet}: only the members this mod calls. */
public interface class_2596<T extends class_2547> {
}
