package net.minecraft;

/** Stand-in for the game's {@code AbstractPhase}: only the members this mod calls. */
public abstract class class_1512 implements class_1521 {
}
