package net.minecraft;

/** Stand-in for the game's {@code LightmapTextureManager}: only the members this mod calls. */
public class class_765 {
}
