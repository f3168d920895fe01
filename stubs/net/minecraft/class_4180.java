package net.minecraft;

/** Stand-in for the game's {@code SerializingRegionBasedStorage}: only the members this mod calls. */
public class class_4180<R> {
}
