package net.minecraft;

/** Stand-in for the game's {@code CodecHolder}: the codec of a serialisable value. */
public interface class_7243<A> {
}
