package net.minecraft;

/** Stand-in for the game's {@code StructurePlacement}: only the members this mod calls. */
public class class_6874 {
}
