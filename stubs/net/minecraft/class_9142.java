package net.minecraft;

/** Stand-in for the game's {@code PacketEncoder}: writes a value to a buffer. */
@FunctionalInterface
public interface class_9142<O, T> {
	void encode(O buffer, T value);
}
