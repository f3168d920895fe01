package net.minecraft;

/** Stand-in for the game's {@code StructureWorldAccess}: only the members this mod calls. */
public interface class_5281 extends class_1936 {
}
