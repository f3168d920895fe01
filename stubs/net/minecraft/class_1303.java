package net.minecraft;

/** Stand-in for the game's {@code ExperienceOrbEntity}: only the members this mod calls. */
public class class_1303 extends class_1297 {
}
