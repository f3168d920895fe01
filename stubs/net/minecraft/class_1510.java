package net.minecraft;

/** Stand-in for the game's {@code EnderDragonEntity}: only the members this mod calls. */
public class class_1510 extends class_1308 {
}
