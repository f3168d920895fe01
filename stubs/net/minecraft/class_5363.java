package net.minecraft;

/** Stand-in for the game's {@code DimensionOptions}: only the members this mod calls. */
public record class_5363(class_6880<class_2874> comp_1012, class_2794 comp_1013) {
}
