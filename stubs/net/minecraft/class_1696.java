package net.minecraft;

/** Stand-in for the game's {@code FurnaceMinecartEntity}: only the members this mod calls. */
public class class_1696 extends class_1688 {
}
