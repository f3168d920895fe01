package net.minecraft;

/** Stand-in for the game's {@code NbtElement}: one value of the game's tagged save format. */
public interface class_2520 {
}
