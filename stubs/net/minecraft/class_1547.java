package net.minecraft;

/** Stand-in for the game's {@code AbstractSkeletonEntity}: only the members this mod calls. */
public abstract class class_1547 extends class_1314 {
}
