package net.minecraft;

/** Stand-in for the game's {@code SittingScanningPhase}: only the members this mod calls. */
public class class_1522 extends class_1512 {
}
