package net.minecraft;

/** Stand-in for the game's {@code GoToVillageGoal}: only the members this mod calls. */
public class class_4018 {
}
