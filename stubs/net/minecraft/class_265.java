package net.minecraft;

/** Stand-in for the game's {@code VoxelShape}: only the members this mod calls. */
public class class_265 {
}
