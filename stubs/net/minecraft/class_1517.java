package net.minecraft;

/** Stand-in for the game's {@code HoldingPatternPhase}: only the members this mod calls. */
public class class_1517 extends class_1512 {
}
