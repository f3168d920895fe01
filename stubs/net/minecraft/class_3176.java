package net.minecraft;

/** Stand-in for the game's {@code MinecraftDedicatedServer}: only the members this mod calls. */
public class class_3176 {
}
