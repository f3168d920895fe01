package net.minecraft;

/** Stand-in for the game's {@code BlockEntityType}: only the members this mod calls. */
public class class_2591<T extends class_2586> {
}
