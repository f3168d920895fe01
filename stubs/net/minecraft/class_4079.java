package net.minecraft;

/** Stand-in for the game's {@code SectionDistanceLevelPropagator}: only the members this mod calls. */
public abstract class class_4079 {
}
