package net.minecraft;

/** Stand-in for the game's {@code DoorInteractGoal}: only the members this mod calls. */
public class class_1343 {
}
