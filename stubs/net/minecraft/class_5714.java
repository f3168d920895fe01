package net.minecraft;

/** Stand-in for the game's {@code GameEventListener}: only the members this mod calls. */
public interface class_5714 {
}
