package net.minecraft;

/** Stand-in for the game's {@code BreezeShootTask}: only the members this mod calls. */
public class class_8953 {
}
