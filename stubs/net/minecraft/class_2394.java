package net.minecraft;

/** Stand-in for the game's {@code ParticleEffect}: only the members this mod calls. */
public interface class_2394 {
}
