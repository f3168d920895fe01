package net.minecraft;

/** Stand-in for the game's {@code TrialSpawnerLogic}: only the members this mod calls. */
public class class_8963 {
}
