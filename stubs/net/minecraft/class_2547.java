package net.minecraft;

/** Stand-in for the game's {@code PacketListener}: only the members this mod calls. */
public interface class_2547 {
}
