package net.minecraft;

/** Stand-in for the game's {@code BreezeMovementUtil}: only the members this mod calls. */
public class class_9075 {
}
