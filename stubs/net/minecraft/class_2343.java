package net.minecraft;

/** Stand-in for the game's {@code BlockEntityProvider}: only the members this mod calls. */
public interface class_2343 {
}
