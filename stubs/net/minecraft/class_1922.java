package net.minecraft;

/** Stand-in for the game's {@code BlockView}: only the members this mod calls. */
public interface class_1922 extends class_5539 {
}
