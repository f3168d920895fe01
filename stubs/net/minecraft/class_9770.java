package net.minecraft;

/** Stand-in for the game's {@code ChunkGenerationStep}: only the members this mod calls. */
public record class_9770(class_9767 comp_2804) {
}
