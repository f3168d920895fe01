package net.minecraft;

/** Stand-in for the game's {@code BlockRenderView}: only the members this mod calls. */
public interface class_1920 extends class_1922 {
}
