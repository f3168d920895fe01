package net.minecraft;

/** Stand-in for the game's {@code ?}: only the members this mod calls. */
public class MinecraftServer {
}
