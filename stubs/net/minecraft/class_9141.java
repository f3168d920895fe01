package net.minecraft;

/** Stand-in for the game's {@code PacketDecoder}: reads a value from a buffer. */
@FunctionalInterface
public interface class_9141<I, T> {
	T decode(I buffer);
}
