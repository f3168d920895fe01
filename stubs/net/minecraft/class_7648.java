package net.minecraft;

/** Stand-in for the game's {@code PacketCallbacks}: only the members this mod calls. */
public interface class_7648 {
}
