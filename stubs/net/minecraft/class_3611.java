package net.minecraft;

/** Stand-in for the game's {@code Fluid}: a kind of fluid. */
public class class_3611 {
}
