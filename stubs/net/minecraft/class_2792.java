package net.minecraft;

/** Stand-in for the game's {@code ServerPlayPacketListener}: the server side of a play connection. */
public interface class_2792 extends class_2547 {
}
