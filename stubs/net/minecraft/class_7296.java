package net.minecraft;

/** Stand-in for the game's {@code GiveInventoryToLookTargetTask}: only the members this mod calls. */
public class class_7296 {
}
