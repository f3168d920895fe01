package net.minecraft;

/** Stand-in for the game's {@code SimulationDistanceLevelPropagator}: only the members this mod calls. */
public class class_6609 extends class_3196 {
}
