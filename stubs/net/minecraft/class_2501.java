package net.minecraft;

/** Stand-in for the game's {@code NbtLongArray}: a tagged array of longs. */
public record class_2501(long[] values) implements class_2520 {
}
