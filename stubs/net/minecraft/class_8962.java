package net.minecraft;

/** Stand-in for the game's {@code EntityDetector}: only the members this mod calls. */
public interface class_8962 {
}
