package net.minecraft;

/** Stand-in for the game's {@code ServerEntityManager}: only the members this mod calls. */
public class class_5579<T> {
}
