package net.minecraft;

/** Stand-in for the game's {@code LlamaEntity}: only the members this mod calls. */
public class class_1501 extends class_1314 {
}
