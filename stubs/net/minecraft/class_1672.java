package net.minecraft;

/** Stand-in for the game's {@code EyeOfEnderEntity}: only the members this mod calls. */
public class class_1672 extends class_1297 {
}
