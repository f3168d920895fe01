package net.minecraft;

/** Stand-in for the game's {@code FishingBobberEntity}: only the members this mod calls. */
public class class_1536 extends class_1297 {
}
