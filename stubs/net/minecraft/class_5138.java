package net.minecraft;

/** Stand-in for the game's {@code StructureAccessor}: only the members this mod calls. */
public class class_5138 {
}
