package net.minecraft;

/** Stand-in for the game's {@code StructureBlockMode}: what a structure block does. */
public enum class_2776 {
}
