package net.minecraft;

/** Stand-in for the game's {@code RegistryEntryLookup}: only the members this mod calls. */
public interface class_7871<T> {
}
