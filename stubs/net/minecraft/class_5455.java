package net.minecraft;

/** Stand-in for the game's {@code DynamicRegistryManager}: only the members this mod calls. */
public interface class_5455 extends class_7225.class_7874 {
}
