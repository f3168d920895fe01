package net.minecraft;

/** Stand-in for the game's {@code ServerWorldProperties}: only the members this mod calls. */
public interface class_5268 {
}
