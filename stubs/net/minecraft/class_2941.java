package net.minecraft;

/** Stand-in for the game's {@code TrackedDataHandler}: only the members this mod calls. */
public interface class_2941<T> {
}
