package net.minecraft;

/** Stand-in for the game's {@code OpenDoorsTask}: only the members this mod calls. */
public class class_4107 {
}
