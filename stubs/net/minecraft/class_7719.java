package net.minecraft;

/** Stand-in for the game's {@code GameEventDispatchManager}: only the members this mod calls. */
public class class_7719 {
}
