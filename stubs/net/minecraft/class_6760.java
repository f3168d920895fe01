package net.minecraft;

/** Stand-in for the game's {@code OrderedTick}: only the members this mod calls. */
public record class_6760<T>(T comp_252, class_2338 comp_253, long comp_254, Object comp_255, long comp_256) {
}
