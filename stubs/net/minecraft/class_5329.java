package net.minecraft;

/** Stand-in for the game's {@code BlockCollisionSpliterator}: only the members this mod calls. */
public class class_5329<T> {
}
