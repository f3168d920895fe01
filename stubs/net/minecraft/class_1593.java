package net.minecraft;

/** Stand-in for the game's {@code PhantomEntity}: only the members this mod calls. */
public class class_1593 extends class_1308 {
}
