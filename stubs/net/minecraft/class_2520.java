package net.minecraft;

/** Stand-in for the game's {@code NbtElement}: only the members this mod calls. */
public interface class_2520 {
}
