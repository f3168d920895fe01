package net.minecraft;

/** Stand-in for the game's {@code NbtInt}: a tagged int. */
public record class_2497(int value) implements class_2520 {
}
