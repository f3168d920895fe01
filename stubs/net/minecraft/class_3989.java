package net.minecraft;

/** Stand-in for the game's {@code WanderingTraderEntity}: only the members this mod calls. */
public class class_3989 extends class_1314 {
}
