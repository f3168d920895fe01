package net.minecraft;

/** Stand-in for the game's {@code StrafePlayerPhase}: only the members this mod calls. */
public class class_1525 extends class_1512 {
}
