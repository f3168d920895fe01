package net.minecraft;

/** Stand-in for the game's {@code SitOnOwnerShoulderGoal}: only the members this mod calls. */
public class class_1360 {
}
