package net.minecraft;

/** Stand-in for the game's {@code WorldGenerationProgressTracker}: only the members this mod calls. */
public class class_3953 {
}
