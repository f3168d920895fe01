package net.minecraft;

/** Stand-in for the game's {@code NetherPortalBlock}: only the members this mod calls. */
public class class_2423 extends class_4970 {
}
