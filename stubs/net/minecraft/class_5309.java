package net.minecraft;

/** Stand-in for the game's {@code GenerationShapeConfig}: the height range and cell sizes of noise terrain. */
public record class_5309(int comp_173, int comp_174, int comp_175, int comp_176) {
}
