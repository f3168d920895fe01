package net.minecraft;

/** Stand-in for the game's {@code NbtIntArray}: a tagged array of ints. */
public record class_2495(int[] values) implements class_2520 {
}
