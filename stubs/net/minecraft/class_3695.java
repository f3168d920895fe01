package net.minecraft;

/** Stand-in for the game's {@code Profiler}: only the members this mod calls. */
public interface class_3695 {
}
