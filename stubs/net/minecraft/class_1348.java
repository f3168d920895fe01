package net.minecraft;

/** Stand-in for the game's {@code FollowMobGoal}: only the members this mod calls. */
public class class_1348 {
}
