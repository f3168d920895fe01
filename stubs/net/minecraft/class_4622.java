package net.minecraft;

/** Stand-in for the game's {@code HoneyBlock}: only the members this mod calls. */
public class class_4622 extends class_4970 {
}
